/*
 * Makes EpisodeUnlockedViewModel findable through Hilt's view model lookup.
 * ViewModelBindingModule, in the ViewModelComponent, binds it into the HiltViewModelMap keyed by
 * its fully qualified class name. ViewModelKeyModule, in the ActivityRetainedComponent,
 * contributes that same string to the key set. Renaming the class requires updating both strings
 * together, or a listed key will have no matching map entry.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = EpisodeUnlockedViewModel.class
)
public final class EpisodeUnlockedViewModelHiltModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(EpisodeUnlockedViewModel viewModel);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel";
    }
  }
}
