/*
 * Registers MyWalletViewModel for Hilt's view model lookup. ViewModelBindingModule, installed in
 * the ViewModelComponent, binds it into the HiltViewModelMap under its fully qualified class name.
 * ViewModelKeyModule, installed in the ActivityRetainedComponent, adds the identical string to the
 * key set. The map lookup depends on the two strings staying equal.
 */
package com.norsavan.android.app.ui.module.profile.wallet;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MyWalletViewModel.class
)
public final class MyWalletViewModelHiltModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(MyWalletViewModel viewModel);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel";
    }
  }
}
