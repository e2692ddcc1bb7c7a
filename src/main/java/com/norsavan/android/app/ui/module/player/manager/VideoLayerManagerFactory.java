/*
 * Builds VideoLayerManager objects by passing a Context to the constructor and then setting the
 * videoManager field through VideoLayerManagerMembersInjector. Both values are drawn from
 * providers on each get() call.
 */
package com.norsavan.android.app.ui.module.player.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class VideoLayerManagerFactory implements Factory<VideoLayerManager> {
  public final Provider<Context> contextProvider;

  public final Provider<VideoManager> videoManagerProvider;

  public VideoLayerManagerFactory(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.contextProvider = contextProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public VideoLayerManager get() {
    // The constructor receives only the context. videoManager is injected afterwards, so it is not
    // available inside the constructor.
    VideoLayerManager instance = newInstance(contextProvider.get());
    VideoLayerManagerMembersInjector.injectVideoManager(instance, videoManagerProvider.get());
    return instance;
  }

  public static VideoLayerManagerFactory create(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new VideoLayerManagerFactory(contextProvider, videoManagerProvider);
  }

  /**
   * Returns a manager whose videoManager has not been injected, so callers that use this directly
   * must set that field.
   */
  public static VideoLayerManager newInstance(Context context) {
    return new VideoLayerManager(context);
  }
}
