/*
 * Provides the MyWalletViewModel key as a Factory<String> under the HiltViewModelMap.KeySet
 * qualifier. create() returns the single SingletonHolder instance, and get() forwards to the
 * static keySet(). keySet() reads MyWalletViewModelHiltModule.ViewModelKeyModule.viewModelKey()
 * and fails on null through checkNotNullFromProvides.
 */
package com.norsavan.android.app.ui.module.profile.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MyWalletViewModelKeySet implements Factory<String> {
  public static MyWalletViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(MyWalletViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * Loading this holder creates the one shared instance.
   */
  public static final class SingletonHolder {
    public static final MyWalletViewModelKeySet INSTANCE = new MyWalletViewModelKeySet();

    public static MyWalletViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
