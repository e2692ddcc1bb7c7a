/*
 * Supplies the EpisodeUnlockedDetailViewModel key string as a Factory<String> under the
 * HiltViewModelMap.KeySet qualifier. create() returns the one instance held by SingletonHolder.
 * get() delegates to the static keySet(), which takes the value from
 * ViewModelKeyModule.viewModelKey() and passes it through checkNotNullFromProvides, so a null
 * result fails immediately.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class EpisodeUnlockedDetailViewModelKeySet implements Factory<String> {
  public static EpisodeUnlockedDetailViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(EpisodeUnlockedDetailViewModelModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * The instance is created when the holder class is first loaded.
   */
  public static final class SingletonHolder {
    public static final EpisodeUnlockedDetailViewModelKeySet INSTANCE = new EpisodeUnlockedDetailViewModelKeySet();

    public static EpisodeUnlockedDetailViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
