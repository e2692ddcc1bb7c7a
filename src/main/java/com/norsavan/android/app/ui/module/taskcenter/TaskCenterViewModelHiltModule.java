package com.norsavan.android.app.ui.module.taskcenter;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

import ra.e;

import ta.f_2;

@fb.a_2(
    topLevelClass = TaskCenterViewModel.class
)
public final class TaskCenterViewModelHiltModule {
  @h_2
  @e(f_2.class)
  public abstract static class TaskCenterViewModelBindsModule {
    /**
     * The map key string must equal the one from provideViewModelKey. Renaming TaskCenterViewModel
     * means updating both.
     */
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(TaskCenterViewModel vm);
  }

  @h_2
  @e(ta.b_2.class)
  public static final class TaskCenterViewModelKeyModule {
    @i_2
    @vb.e
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Fully qualified name of TaskCenterViewModel, matching the binding's map key.
      return "com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel";
    }
  }
}
