package com.norsavan.android.app.ui.module.profile.recharge;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

@fb.a_2(
    topLevelClass = RechargeRecordViewModel.class
)
public final class RechargeRecordViewModelModule {
  @h_2
  @ra.e(ta.f_2.class)
  public abstract static class RechargeRecordViewModelBindings {
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(RechargeRecordViewModel vm);
  }

  @h_2
  @ra.e(ta.b_2.class)
  public static final class RechargeRecordViewModelKeyProvider {
    @i_2
    @vb.e
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel";
    }
  }
}
