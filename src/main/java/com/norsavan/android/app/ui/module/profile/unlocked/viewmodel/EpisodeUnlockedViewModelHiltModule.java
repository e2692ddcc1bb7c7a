package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import androidx.lifecycle.ViewModel;

import pa.h_2;
import pa.i_2;

/**
 * The binding annotation string and viewModelKey() must both stay equal to the view model's fully
 * qualified class name.
 */
@fb.a_2(
    topLevelClass = EpisodeUnlockedViewModel.class
)
public final class EpisodeUnlockedViewModelHiltModule {
  @h_2
  @ra.e(ta.f_2.class)
  public abstract static class ViewModelBindingModule {
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel")
    @dagger.hilt.android.internal.lifecycle.d_2
    public abstract ViewModel bindViewModel(EpisodeUnlockedViewModel viewModel);
  }

  @h_2
  @ra.e(ta.b_2.class)
  public static final class ViewModelKeyModule {
    @i_2
    @vb.e
    @dagger.hilt.android.internal.lifecycle.d_2.a_2
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel";
    }
  }
}
