/*
 * Supplies PlayerSettings objects to Dagger through a stateless factory that builds a new one on
 * each request.
 */
package com.norsavan.android.app.ui.module.player.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LevelManagerFactory implements Factory<PlayerSettings> {
  @Override
  public PlayerSettings get() {
    return newInstance();
  }

  public static LevelManagerFactory create() {
    // Every call returns the same factory object, which the holder class creates when that class
    // is first loaded.
    return LevelManagerFactory_InstanceHolder.instance();
  }

  public static PlayerSettings newInstance() {
    return new PlayerSettings();
  }

  public static final class LevelManagerFactory_InstanceHolder {
    public static final LevelManagerFactory INSTANCE = new LevelManagerFactory();

    public static LevelManagerFactory instance() {
      return INSTANCE;
    }
  }
}
