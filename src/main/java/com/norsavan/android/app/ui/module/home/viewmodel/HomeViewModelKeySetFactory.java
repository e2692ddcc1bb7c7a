/*
 * Supplies the HomeViewModel key string to the set qualified as HiltViewModelMap.KeySet. It reads
 * the key from HomeViewModelKeyModule.provideKey() and rejects a null result.
 */
package com.norsavan.android.app.ui.module.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeViewModelKeySetFactory implements Factory<String> {
  public static HomeViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws if provideKey() returns null, so a null key can never enter
    // the key set.
    return Preconditions.checkNotNullFromProvides(HomeViewModelModule.HomeViewModelKeyModule.provideKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  /**
   * Holder idiom: the single stateless instance is created when create() first touches this class.
   */
  public static final class InstanceHolder {
    public static final HomeViewModelKeySetFactory INSTANCE = new HomeViewModelKeySetFactory();

    public static HomeViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
