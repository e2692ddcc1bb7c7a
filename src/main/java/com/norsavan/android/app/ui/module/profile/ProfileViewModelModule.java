package com.norsavan.android.app.ui.module.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

import ra.e;

import ta.f_2;

@fb.a_2(
    topLevelClass = ProfileViewModel.class
)
public final class ProfileViewModelModule {
  @h_2
  @e({
      f_2.class
  })
  public abstract static class ProfileViewModelBindingModule {
    @pa.a_2
    @vb.d_2
    @vb.h_2(ProfileViewModelKeyModule.KEY_ProfileViewModel)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ProfileViewModel viewModel);
  }

  @h_2
  @e({
      ta.b_2.class
  })
  public static final class ProfileViewModelKeyModule {
    // Spells out ProfileViewModel's qualified name. Keep it in step if the class is renamed or
    // moved.
    private static final String KEY_ProfileViewModel = "com.norsavan.android.app.ui.module.profile.ProfileViewModel";

    @i_2
    @vb.e
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return KEY_ProfileViewModel;
    }
  }
}
