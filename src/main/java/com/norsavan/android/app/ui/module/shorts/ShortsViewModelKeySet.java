/*
 * Supplies the ShortsViewModel key as a Factory<String> under the HiltViewModelMap.KeySet
 * qualifier. create() returns the shared SingletonHolder instance. get() calls the static
 * keySet(), which reads ShortsViewModelHiltModule.ViewModelKeyModule.viewModelKey() and rejects
 * null through checkNotNullFromProvides.
 */
package com.norsavan.android.app.ui.module.shorts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ShortsViewModelKeySet implements Factory<String> {
  public static ShortsViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(ShortsViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * The single instance is created when this holder class is loaded.
   */
  public static final class SingletonHolder {
    public static final ShortsViewModelKeySet INSTANCE = new ShortsViewModelKeySet();

    public static ShortsViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
