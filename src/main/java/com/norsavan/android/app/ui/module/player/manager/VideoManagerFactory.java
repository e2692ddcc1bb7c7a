/*
 * Supplies VideoManager objects to Dagger through a stateless factory that calls the no-argument
 * constructor.
 */
package com.norsavan.android.app.ui.module.player.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VideoManagerFactory implements Factory<VideoManager> {
  @Override
  public VideoManager get() {
    // Each call constructs a new VideoManager. Sharing one instance, as the Singleton scope
    // metadata indicates, relies on whatever caches this factory's output.
    return newInstance();
  }

  public static VideoManagerFactory create() {
    return VideoManagerFactory_InstanceHolder.instance();
  }

  public static VideoManager newInstance() {
    return new VideoManager();
  }

  public static final class VideoManagerFactory_InstanceHolder {
    public static final VideoManagerFactory INSTANCE = new VideoManagerFactory();

    public static VideoManagerFactory instance() {
      return INSTANCE;
    }
  }
}
