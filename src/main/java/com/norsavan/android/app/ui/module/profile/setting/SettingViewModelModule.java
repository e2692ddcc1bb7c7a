/*
 * Declares two Hilt modules that register SettingViewModel with Hilt's view-model support. The
 * bindings module, in the view-model component, maps the class-name key to the view model so it
 * can be found by that key. The key provider, in the activity-retained component, adds the same
 * name to the key set.
 */
package com.norsavan.android.app.ui.module.profile.setting;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SettingViewModel.class
)
public final class SettingViewModelModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class SettingViewModelBindings {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.profile.setting.SettingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingViewModel vm);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SettingViewModelKeyProvider {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.norsavan.android.app.ui.module.profile.setting.SettingViewModel";
    }
  }
}
