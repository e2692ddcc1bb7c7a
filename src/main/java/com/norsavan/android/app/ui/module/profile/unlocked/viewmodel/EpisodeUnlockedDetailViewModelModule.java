/*
 * Registers EpisodeUnlockedDetailViewModel with Hilt's view model lookup in two halves.
 * ViewModelBindingModule, installed in the ViewModelComponent, binds the view model into the
 * HiltViewModelMap under its fully qualified class name. ViewModelKeyModule, installed in the
 * ActivityRetainedComponent, adds the same name to the key set. Both strings must match exactly,
 * so that a key found in the set also finds its map entry.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = EpisodeUnlockedDetailViewModel.class
)
public final class EpisodeUnlockedDetailViewModelModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(EpisodeUnlockedDetailViewModel viewModel);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModel";
    }
  }
}
