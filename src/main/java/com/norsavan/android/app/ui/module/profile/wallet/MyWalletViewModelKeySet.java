package com.norsavan.android.app.ui.module.profile.wallet;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Key source for MyWalletViewModel. It is stateless, so create() always returns the one shared
 * instance.
 */
@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class MyWalletViewModelKeySet implements h_2<String> {
  public static MyWalletViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    // Reads the module's key rather than duplicating the class-name string.
    return o_2.f(MyWalletViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * INSTANCE is created only when create() first loads this holder class.
   */
  public static final class SingletonHolder {
    public static final MyWalletViewModelKeySet INSTANCE = new MyWalletViewModelKeySet();

    public static MyWalletViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
