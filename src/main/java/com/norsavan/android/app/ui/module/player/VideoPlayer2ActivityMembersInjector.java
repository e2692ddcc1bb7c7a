/*
 * Dagger members injector that fills six fields of a VideoPlayer2Activity: the video, layer,
 * delegate, split-time, behavior and advert managers. It holds one provider per dependency, and
 * injectMembers asks each provider for a value at injection time and writes it through a matching
 * static method. The static methods can also be called alone to set a single field. Because they
 * assign the fields directly, those fields in VideoPlayer2Activity must not be private.
 */
package com.norsavan.android.app.ui.module.player;

import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate;
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager;
import com.norsavan.android.app.ui.module.player.manager.VideoAdvertManager;
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
public final class VideoPlayer2ActivityMembersInjector implements MembersInjector<VideoPlayer2Activity> {
  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs.
   */
  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<VideoLayerManager> videoLayerManagerProvider;

  public final Provider<VideoPlayerActivityDelegate> videoPlayerDelegateProvider;

  public final Provider<ReadingSplitTimeManager> splitTimeManagerProvider;

  public final Provider<ReaderBehaviorManager> behaviorManagerProvider;

  public final Provider<VideoAdvertManager> advertManagerProvider;

  /**
   * No provider is called here, so building the injector creates no manager.
   */
  public VideoPlayer2ActivityMembersInjector(Provider<VideoManager> videoManagerProvider,
      Provider<VideoLayerManager> videoLayerManagerProvider,
      Provider<VideoPlayerActivityDelegate> videoPlayerDelegateProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider,
      Provider<ReaderBehaviorManager> behaviorManagerProvider,
      Provider<VideoAdvertManager> advertManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
    this.videoLayerManagerProvider = videoLayerManagerProvider;
    this.videoPlayerDelegateProvider = videoPlayerDelegateProvider;
    this.splitTimeManagerProvider = splitTimeManagerProvider;
    this.behaviorManagerProvider = behaviorManagerProvider;
    this.advertManagerProvider = advertManagerProvider;
  }

  public static MembersInjector<VideoPlayer2Activity> create(
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoLayerManager> videoLayerManagerProvider,
      Provider<VideoPlayerActivityDelegate> videoPlayerDelegateProvider,
      Provider<ReadingSplitTimeManager> splitTimeManagerProvider,
      Provider<ReaderBehaviorManager> behaviorManagerProvider,
      Provider<VideoAdvertManager> advertManagerProvider) {
    // Each call makes a new injector; the providers are passed straight through and none is called
    // yet.
    return new VideoPlayer2ActivityMembersInjector(videoManagerProvider, videoLayerManagerProvider,
        videoPlayerDelegateProvider, splitTimeManagerProvider, behaviorManagerProvider,
        advertManagerProvider);
  }

  /**
   * Each call takes a value from every provider, so whether managers are shared or new depends on
   * how those providers are bound.
   */
  @Override
  public void injectMembers(VideoPlayer2Activity instance) {
    // Fields are set in this fixed order, video manager first and advert manager last, so a
    // provider that throws stops the remaining assignments.
    injectVideoManager(instance, videoManagerProvider.get());
    injectVideoLayerManager(instance, videoLayerManagerProvider.get());
    injectVideoPlayerDelegate(instance, videoPlayerDelegateProvider.get());
    injectSplitTimeManager(instance, splitTimeManagerProvider.get());
    injectBehaviorManager(instance, behaviorManagerProvider.get());
    injectAdvertManager(instance, advertManagerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.videoManager")
  public static void injectVideoManager(VideoPlayer2Activity instance, VideoManager videoManager) {
    instance.videoManager = videoManager;
  }

  /**
   * Same direct assignment for videoLayerManager; it can be called on its own to set just this
   * field.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.videoLayerManager")
  public static void injectVideoLayerManager(VideoPlayer2Activity instance,
      VideoLayerManager videoLayerManager) {
    instance.videoLayerManager = videoLayerManager;
  }

  /**
   * Sets videoPlayerDelegate directly; a repeated call overwrites the previous delegate.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.videoPlayerDelegate")
  public static void injectVideoPlayerDelegate(VideoPlayer2Activity instance,
      VideoPlayerActivityDelegate videoPlayerDelegate) {
    instance.videoPlayerDelegate = videoPlayerDelegate;
  }

  /**
   * Writes splitTimeManager directly from the supplied value.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.splitTimeManager")
  public static void injectSplitTimeManager(VideoPlayer2Activity instance,
      ReadingSplitTimeManager splitTimeManager) {
    instance.splitTimeManager = splitTimeManager;
  }

  /**
   * Assigns behaviorManager as passed, with no null check.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.behaviorManager")
  public static void injectBehaviorManager(VideoPlayer2Activity instance,
      ReaderBehaviorManager behaviorManager) {
    instance.behaviorManager = behaviorManager;
  }

  /**
   * Last field set by injectMembers; it writes advertManager directly.
   */
  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.VideoPlayer2Activity.advertManager")
  public static void injectAdvertManager(VideoPlayer2Activity instance,
      VideoAdvertManager advertManager) {
    instance.advertManager = advertManager;
  }
}
