/*
 * Performs field injection on VideoPlayerActivityDelegate: injectMembers pulls one value from each
 * of four providers and writes it through a static setter, one per field.
 * VideoPlayerDelegateFactory calls the same static setters after construction, so both paths fill
 * the fields with identical assignments.
 */
package app.player;

import com.norsavan.android.app.component.behavior.BehaviorOnlineManager;
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate;
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoPlayerDelegateInjector implements MembersInjector<VideoPlayerActivityDelegate> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again.
   */
  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<BehaviorOnlineManager> onlineManagerProvider;

  public final Provider<ReaderBehaviorManager> localManagerProvider;

  public final Provider<ReadingSplitTimeManager> splitTimeManagerProvider;

  public VideoPlayerDelegateInjector(Provider<VideoManager> videoManagerProvider,
      Provider<BehaviorOnlineManager> onlineManagerProvider,
      Provider<ReaderBehaviorManager> localManagerProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
    this.onlineManagerProvider = onlineManagerProvider;
    this.localManagerProvider = localManagerProvider;
    this.splitTimeManagerProvider = splitTimeManagerProvider;
  }

  @Override
  public void injectMembers(VideoPlayerActivityDelegate instance) {
    // Calling this twice on one delegate overwrites all four fields with newly provided values;
    // there are no null checks, so a provider returning null leaves that field null.
    injectVideoManager(instance, videoManagerProvider.get());
    injectOnlineManager(instance, onlineManagerProvider.get());
    injectLocalManager(instance, localManagerProvider.get());
    injectSplitTimeManager(instance, splitTimeManagerProvider.get());
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<VideoPlayerActivityDelegate> create(
      Provider<VideoManager> videoManagerProvider,
      Provider<BehaviorOnlineManager> onlineManagerProvider,
      Provider<ReaderBehaviorManager> localManagerProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider) {
    return new VideoPlayerDelegateInjector(videoManagerProvider, onlineManagerProvider, localManagerProvider, splitTimeManagerProvider);
  }

  /**
   * InjectedFieldSignature names the exact delegate field being written; these setters assign
   * directly, so the fields must stay reachable from package app.player, which for a class in
   * another package means public.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate.localManager")
  public static void injectLocalManager(VideoPlayerActivityDelegate instance,
      ReaderBehaviorManager localManager) {
    // A plain field write with no validation, copying or synchronization.
    instance.localManager = localManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate.onlineManager")
  public static void injectOnlineManager(VideoPlayerActivityDelegate instance,
      BehaviorOnlineManager onlineManager) {
    instance.onlineManager = onlineManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate.splitTimeManager")
  public static void injectSplitTimeManager(VideoPlayerActivityDelegate instance,
      ReadingSplitTimeManager splitTimeManager) {
    instance.splitTimeManager = splitTimeManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate.videoManager")
  public static void injectVideoManager(VideoPlayerActivityDelegate instance,
      VideoManager videoManager) {
    // Same direct write as the other setters; renaming the field means updating this assignment
    // and the signature string above it.
    instance.videoManager = videoManager;
  }
}
