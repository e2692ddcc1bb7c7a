/*
 * Sets the videoManager field on an existing VideoLayerManager, either from a held provider
 * through injectMembers or from a supplied value through the static helper that
 * VideoLayerManagerFactory also uses.
 */
package com.norsavan.android.app.ui.module.player.manager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoLayerManagerMembersInjector implements MembersInjector<VideoLayerManager> {
  public final Provider<VideoManager> videoManagerProvider;

  public VideoLayerManagerMembersInjector(Provider<VideoManager> videoManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
  }

  public static MembersInjector<VideoLayerManager> create(
      Provider<VideoManager> videoManagerProvider) {
    return new VideoLayerManagerMembersInjector(videoManagerProvider);
  }

  @Override
  public void injectMembers(VideoLayerManager instance) {
    // Reads the provider once per call and overwrites the field each time this runs.
    injectVideoManager(instance, videoManagerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.manager.VideoLayerManager.videoManager")
  public static void injectVideoManager(VideoLayerManager instance, VideoManager videoManager) {
    // Writes the field directly; a null argument is stored as is.
    instance.videoManager = videoManager;
  }
}
