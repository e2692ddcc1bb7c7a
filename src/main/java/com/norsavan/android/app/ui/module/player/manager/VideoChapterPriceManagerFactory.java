/*
 * Builds VideoChapterPriceManager objects in two steps: a no-argument constructor, then field
 * injection of a VideoManager through the members injector's static helper.
 */
package com.norsavan.android.app.ui.module.player.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VideoChapterPriceManagerFactory implements Factory<VideoChapterPriceManager> {
  public final Provider<VideoManager> videoManagerProvider;

  public VideoChapterPriceManagerFactory(Provider<VideoManager> videoManagerProvider) {
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public VideoChapterPriceManager get() {
    // The videoManager field has not been injected yet while the constructor runs, so the
    // constructor cannot rely on it; the next line fills it.
    VideoChapterPriceManager instance = newInstance();
    VideoChapterPriceManagerMembersInjector.injectVideoManager(instance, videoManagerProvider.get());
    return instance;
  }

  public static VideoChapterPriceManagerFactory create(Provider<VideoManager> videoManagerProvider) {
    return new VideoChapterPriceManagerFactory(videoManagerProvider);
  }

  public static VideoChapterPriceManager newInstance() {
    // Returns an object without its VideoManager, so callers that use this method directly must
    // inject that field themselves.
    return new VideoChapterPriceManager();
  }
}
