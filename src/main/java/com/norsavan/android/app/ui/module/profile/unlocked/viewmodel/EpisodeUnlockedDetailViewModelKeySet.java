package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Supplies this view model's key string. create() always returns the one shared instance, since
 * the class keeps no state.
 */
@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class EpisodeUnlockedDetailViewModelKeySet implements h_2<String> {
  public static EpisodeUnlockedDetailViewModelKeySet create() {
    return SingletonHolder.instance();
  }

  public static String keySet() {
    // The key is read from the module instead of repeated here, so the two cannot drift apart.
    return o_2.f(EpisodeUnlockedDetailViewModelModule.ViewModelKeyModule.viewModelKey());
  }

  @Override
  public String get() {
    return keySet();
  }

  /**
   * Under Java class-initialization rules, this holder delays building INSTANCE until create()
   * first touches it.
   */
  public static final class SingletonHolder {
    public static final EpisodeUnlockedDetailViewModelKeySet INSTANCE = new EpisodeUnlockedDetailViewModelKeySet();

    public static EpisodeUnlockedDetailViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
