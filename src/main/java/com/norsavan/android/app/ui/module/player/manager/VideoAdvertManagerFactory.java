/*
 * Builds VideoAdvertManager objects for Dagger from a Context and a VideoManager, each read from
 * its own provider. create() only wraps the providers, while get() does the resolving.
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
public final class VideoAdvertManagerFactory implements Factory<VideoAdvertManager> {
  public final Provider<Context> contextProvider;

  public final Provider<VideoManager> videoManagerProvider;

  public VideoAdvertManagerFactory(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.contextProvider = contextProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  @Override
  public VideoAdvertManager get() {
    // Builds a new manager on each call, reading the context provider before the VideoManager
    // provider, and caches no instance.
    return newInstance(contextProvider.get(), videoManagerProvider.get());
  }

  public static VideoAdvertManagerFactory create(Provider<Context> contextProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new VideoAdvertManagerFactory(contextProvider, videoManagerProvider);
  }

  /**
   * Calls the constructor directly with no provider involved, for use where both dependencies are
   * already in hand.
   */
  public static VideoAdvertManager newInstance(Context context, VideoManager videoManager) {
    return new VideoAdvertManager(context, videoManager);
  }
}
