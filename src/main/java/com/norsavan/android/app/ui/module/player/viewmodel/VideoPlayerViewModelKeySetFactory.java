/*
 * Supplies the key string that marks VideoPlayerViewModel as a Hilt view model, read from
 * VideoPlayerViewModelModule's key module. create() returns one shared factory held by a nested
 * holder class.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoPlayerViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static VideoPlayerViewModelKeySetFactory create() {
    return VideoPlayerViewModelKeySetFactory_InstanceHolder.instance();
  }

  public static String keySet() {
    // Throws if provide() yields null; provide() returns a fixed literal, so the value passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(VideoPlayerViewModelModule.VideoPlayerViewModelKeyModule.provide());
  }

  public static final class VideoPlayerViewModelKeySetFactory_InstanceHolder {
    public static final VideoPlayerViewModelKeySetFactory INSTANCE = new VideoPlayerViewModelKeySetFactory();

    public static VideoPlayerViewModelKeySetFactory instance() {
      return INSTANCE;
    }
  }
}
