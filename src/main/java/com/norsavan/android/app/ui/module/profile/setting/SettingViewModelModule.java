package com.norsavan.android.app.ui.module.profile.setting;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

@fb.a_2(
    topLevelClass = SettingViewModel.class
)
public final class SettingViewModelModule {
  @h_2
  @ra.e(ta.f_2.class)
  public abstract static class SettingViewModelBindings {
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.profile.setting.SettingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingViewModel vm);
  }

  @h_2
  @ra.e(ta.b_2.class)
  public static final class SettingViewModelKeyProvider {
    @i_2
    @vb.e
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.norsavan.android.app.ui.module.profile.setting.SettingViewModel";
    }
  }
}
