package com.norsavan.android.app.ui.module.shorts;

import androidx.lifecycle.ViewModel;

import pa.h_2;
import pa.i_2;

/**
 * Both strings below must stay equal to ShortsViewModel's fully qualified class name.
 */
@fb.a_2(
    topLevelClass = ShortsViewModel.class
)
public final class ShortsViewModelHiltModule {
  @h_2
  @ra.e(ta.f_2.class)
  public abstract static class ViewModelBindingModule {
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.shorts.ShortsViewModel")
    @dagger.hilt.android.internal.lifecycle.d_2
    public abstract ViewModel bindViewModel(ShortsViewModel viewModel);
  }

  @h_2
  @ra.e(ta.b_2.class)
  public static final class ViewModelKeyModule {
    @i_2
    @vb.e
    @dagger.hilt.android.internal.lifecycle.d_2.a_2
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.shorts.ShortsViewModel";
    }
  }
}
