/*
 * Registers ProfileViewModel with Hilt's view-model lookup through two nested modules. The binding
 * module, installed in ViewModelComponent, puts the view model into the HiltViewModelMap under its
 * class-name key. The key module, installed in ActivityRetainedComponent, adds the same string to
 * the key set.
 */
package com.norsavan.android.app.ui.module.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ProfileViewModel.class
)
public final class ProfileViewModelModule {
  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public abstract static class ProfileViewModelBindingModule {
    // Binds the injected ProfileViewModel as a ViewModel map entry keyed by the shared class-name
    // string.
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(ProfileViewModelKeyModule.KEY_ProfileViewModel)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ProfileViewModel viewModel);
  }

  @Module
  @InstallIn({
      dagger.hilt.android.components.ActivityRetainedComponent.class
  })
  public static final class ProfileViewModelKeyModule {
    // Used as both the map key and the key-set entry, so the two registrations name the view model
    // by the same string.
    private static final String KEY_ProfileViewModel = "com.norsavan.android.app.ui.module.profile.ProfileViewModel";

    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return KEY_ProfileViewModel;
    }
  }
}
