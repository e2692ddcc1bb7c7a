/*
 * Registers HomeViewModel in two places. The binding module puts it into the ViewModelComponent's
 * ViewModel map under its class name, and the key module adds that same name to the key set in the
 * ActivityRetainedComponent. The two strings must match exactly, because the key set marks which
 * map entries are Hilt view models.
 */
package com.norsavan.android.app.ui.module.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = HomeViewModel.class
)
public final class HomeViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class HomeViewModelBindingModule {
    /**
     * Abstract with no body, so it only exposes HomeViewModel as a ViewModel map entry and adds no
     * creation logic.
     */
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(HomeViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class HomeViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModel";
    }
  }
}
