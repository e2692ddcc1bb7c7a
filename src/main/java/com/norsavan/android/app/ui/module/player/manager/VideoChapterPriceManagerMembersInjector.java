/*
 * Fills the videoManager field of an existing VideoChapterPriceManager. injectMembers takes the
 * value from a held provider, while the static helper takes it directly, and
 * VideoChapterPriceManagerFactory also calls that helper.
 */
package com.norsavan.android.app.ui.module.player.manager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoChapterPriceManagerMembersInjector implements MembersInjector<VideoChapterPriceManager> {
  public final Provider<VideoManager> videoManagerProvider;

  public VideoChapterPriceManagerMembersInjector(Provider<VideoManager> videoManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
  }

  public static MembersInjector<VideoChapterPriceManager> create(
      Provider<VideoManager> videoManagerProvider) {
    return new VideoChapterPriceManagerMembersInjector(videoManagerProvider);
  }

  @Override
  public void injectMembers(VideoChapterPriceManager instance) {
    // Calls the provider once per injection and overwrites whatever the field held before.
    injectVideoManager(instance, videoManagerProvider.get());
  }

  @InjectedFieldSignature("com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager.videoManager")
  public static void injectVideoManager(VideoChapterPriceManager instance,
      VideoManager videoManager) {
    // Writes the field directly, so it must be accessible from this package; a null argument is
    // stored as given.
    instance.videoManager = videoManager;
  }
}
