package com.norsavan.android.app.ui.module.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

import ra.e;

import ta.f_2;

@fb.a_2(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModelHiltModule {
  @h_2
  @e(f_2.class)
  public abstract static class SplashViewModelBindsModule {
    /**
     * The map key string must equal the one from provideViewModelKey. Renaming SplashViewModel
     * means updating both.
     */
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.splash.SplashViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SplashViewModel vm);
  }

  @h_2
  @e(ta.b_2.class)
  public static final class SplashViewModelKeyModule {
    @i_2
    @vb.e
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Fully qualified name of SplashViewModel, matching the binding's map key.
      return "com.norsavan.android.app.ui.module.splash.SplashViewModel";
    }
  }
}
