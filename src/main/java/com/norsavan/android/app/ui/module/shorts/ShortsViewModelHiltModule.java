/*
 * Registers ShortsViewModel with Hilt's view model lookup. ViewModelBindingModule, in the
 * ViewModelComponent, binds it into the HiltViewModelMap under its fully qualified class name.
 * ViewModelKeyModule, in the ActivityRetainedComponent, contributes the same name to the key set.
 * Both strings must stay identical for the lookup to succeed.
 */
package com.norsavan.android.app.ui.module.shorts;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ShortsViewModel.class
)
public final class ShortsViewModelHiltModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.shorts.ShortsViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(ShortsViewModel viewModel);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.shorts.ShortsViewModel";
    }
  }
}
