/*
 * Exposes the EpisodeUnlockedViewModel key as a Factory<String> qualified with
 * HiltViewModelMap.KeySet. create() hands back the shared SingletonHolder instance. get() calls
 * the static keySet(), which reads
 * EpisodeUnlockedViewModelHiltModule.ViewModelKeyModule.viewModelKey() and rejects a null through
 * checkNotNullFromProvides.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class EpisodeUnlockedViewModelKeySet implements Factory<String> {
  public static EpisodeUnlockedViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(EpisodeUnlockedViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * The shared instance is built once, when this holder class loads.
   */
  public static final class SingletonHolder {
    public static final EpisodeUnlockedViewModelKeySet INSTANCE = new EpisodeUnlockedViewModelKeySet();

    public static EpisodeUnlockedViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
