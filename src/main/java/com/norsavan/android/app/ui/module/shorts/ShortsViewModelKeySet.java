package com.norsavan.android.app.ui.module.shorts;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Key source for ShortsViewModel. It is stateless, so create() always returns one shared instance.
 */
@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class ShortsViewModelKeySet implements h_2<String> {
  public static ShortsViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    // Reads the key from the module, so the name lives in one place.
    return o_2.f(ShortsViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * The holder delays creating INSTANCE until create() is first called.
   */
  public static final class SingletonHolder {
    public static final ShortsViewModelKeySet INSTANCE = new ShortsViewModelKeySet();

    public static ShortsViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
