/*
 * Sets the videoManager and videoLayerManager fields of a VideoPlayerView. injectMembers reads
 * both held providers and calls the two static helpers, which write the fields directly and can
 * also be called with values already in hand.
 */
package com.norsavan.android.app.ui.module.player.view;

import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoPlayerViewMembersInjector implements MembersInjector<VideoPlayerView> {
  /**
   * Provider for the value written to videoManager, read once per injectMembers call.
   */
  public final Provider<VideoManager> videoManagerProvider;

  public final Provider<VideoLayerManager> videoLayerManagerProvider;

  public VideoPlayerViewMembersInjector(Provider<VideoManager> videoManagerProvider,
      Provider<VideoLayerManager> videoLayerManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
    this.videoLayerManagerProvider = videoLayerManagerProvider;
  }

  public static MembersInjector<VideoPlayerView> create(
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoLayerManager> videoLayerManagerProvider) {
    return new VideoPlayerViewMembersInjector(videoManagerProvider, videoLayerManagerProvider);
  }

  @Override
  public void injectMembers(VideoPlayerView instance) {
    // Resolves and assigns VideoManager before VideoLayerManager. Each injection reads each
    // provider once and overwrites earlier values.
    injectVideoManager(instance, videoManagerProvider.get());
    injectVideoLayerManager(instance, videoLayerManagerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.view.VideoPlayerView.videoLayerManager")
  public static void injectVideoLayerManager(VideoPlayerView instance,
      VideoLayerManager videoLayerManager) {
    // Writes the field directly with no null check, so a null argument leaves the field null.
    instance.videoLayerManager = videoLayerManager;
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.view.VideoPlayerView.videoManager")
  public static void injectVideoManager(VideoPlayerView instance, VideoManager videoManager) {
    // Writes the VideoManager field directly in the same way.
    instance.videoManager = videoManager;
  }
}
