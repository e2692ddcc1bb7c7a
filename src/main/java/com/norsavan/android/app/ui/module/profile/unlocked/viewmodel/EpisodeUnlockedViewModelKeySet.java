package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Key source for EpisodeUnlockedViewModel. The class holds no state, so create() always hands out
 * the same instance.
 */
@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class EpisodeUnlockedViewModelKeySet implements h_2<String> {
  public static EpisodeUnlockedViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    // Delegates to the module so the class-name string is written in only one place.
    return o_2.f(EpisodeUnlockedViewModelHiltModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, not when this outer class loads.
   */
  public static final class SingletonHolder {
    public static final EpisodeUnlockedViewModelKeySet INSTANCE = new EpisodeUnlockedViewModelKeySet();

    public static EpisodeUnlockedViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
