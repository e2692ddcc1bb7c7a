/*
 * Builds VideoPlayerActivityDelegate instances for the activity-scoped binding: get() constructs
 * the delegate from the ActivityContext-qualified Context, then fills its four manager fields
 * through the static setters of VideoPlayerDelegateInjector, drawing one value from each provider.
 * create only forwards the providers to the constructor, and newDelegate performs construction
 * alone.
 */
package app.player;

import android.content.Context;

import com.norsavan.android.app.component.behavior.BehaviorOnlineManager;
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate;
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
public final class VideoPlayerDelegateFactory implements Factory<VideoPlayerActivityDelegate> {
  /**
   * Each provider is consulted once per get() call; the factory stores nothing else.
   */
  public final Provider<Context> contextProvider;

  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<BehaviorOnlineManager> onlineManagerProvider;

  public final Provider<ReaderBehaviorManager> localManagerProvider;

  public final Provider<ReadingSplitTimeManager> splitTimeManagerProvider;

  public VideoPlayerDelegateFactory(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<BehaviorOnlineManager> onlineManagerProvider,
      Provider<ReaderBehaviorManager> localManagerProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider) {
    this.contextProvider = contextProvider;
    this.videoManagerProvider = videoManagerProvider;
    this.onlineManagerProvider = onlineManagerProvider;
    this.localManagerProvider = localManagerProvider;
    this.splitTimeManagerProvider = splitTimeManagerProvider;
  }

  @Override
  public VideoPlayerActivityDelegate get() {
    // Construction must come first, since the four inject calls write into the created instance;
    // they run in the order video, online, local, split time.
    VideoPlayerActivityDelegate instance = newDelegate(contextProvider.get());
    VideoPlayerDelegateInjector.injectVideoManager(instance, videoManagerProvider.get());
    VideoPlayerDelegateInjector.injectOnlineManager(instance, onlineManagerProvider.get());
    VideoPlayerDelegateInjector.injectLocalManager(instance, localManagerProvider.get());
    VideoPlayerDelegateInjector.injectSplitTimeManager(instance, splitTimeManagerProvider.get());
    // The factory itself caches nothing, so each call returns a new delegate.
    return instance;
  }

  public static VideoPlayerDelegateFactory create(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<BehaviorOnlineManager> onlineManagerProvider,
      Provider<ReaderBehaviorManager> localManagerProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider) {
    return new VideoPlayerDelegateFactory(contextProvider, videoManagerProvider, onlineManagerProvider, localManagerProvider, splitTimeManagerProvider);
  }

  public static VideoPlayerActivityDelegate newDelegate(Context context) {
    // Only the constructor runs here; a delegate from newDelegate alone has none of the four
    // manager fields set by this code.
    return new VideoPlayerActivityDelegate(context);
  }
}
