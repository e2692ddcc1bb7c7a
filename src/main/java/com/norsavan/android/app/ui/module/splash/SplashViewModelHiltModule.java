/*
 * Registers SplashViewModel with Hilt's view model lookup. One module binds the view model into a
 * string-keyed map in the view model component. The other adds the same string to a key set in the
 * activity-retained component.
 */
package com.norsavan.android.app.ui.module.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModelHiltModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SplashViewModelBindsModule {
    /**
     * This map key must equal the string returned by provideViewModelKey exactly. Hilt's factory
     * consults the key set to decide which classes it builds from this map, so a mismatch breaks
     * the lookup.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.splash.SplashViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SplashViewModel vm);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SplashViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.norsavan.android.app.ui.module.splash.SplashViewModel";
    }
  }
}
