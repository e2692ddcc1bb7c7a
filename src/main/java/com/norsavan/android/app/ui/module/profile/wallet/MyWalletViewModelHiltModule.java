package com.norsavan.android.app.ui.module.profile.wallet;

import androidx.lifecycle.ViewModel;

import pa.h_2;
import pa.i_2;

/**
 * The two strings below must stay equal to MyWalletViewModel's fully qualified name and to each
 * other.
 */
@fb.a_2(
    topLevelClass = MyWalletViewModel.class
)
public final class MyWalletViewModelHiltModule {
  @h_2
  @ra.e(ta.f_2.class)
  public abstract static class ViewModelBindingModule {
    @pa.a_2
    @vb.d_2
    @vb.h_2("com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel")
    @dagger.hilt.android.internal.lifecycle.d_2
    public abstract ViewModel bindViewModel(MyWalletViewModel viewModel);
  }

  @h_2
  @ra.e(ta.b_2.class)
  public static final class ViewModelKeyModule {
    @i_2
    @vb.e
    @dagger.hilt.android.internal.lifecycle.d_2.a_2
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel";
    }
  }
}
