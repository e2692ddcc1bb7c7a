/*
 * Registers SelectLanguageViewModel with Hilt. The view model goes into a string-keyed map in the
 * view model component, and the same class name goes into a key set in the activity-retained
 * component. SelectLanguageKeySetProvider reads the set entry through key().
 */
package com.norsavan.android.app.ui.module.profile.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SelectLanguageViewModel.class
)
public final class SelectLanguageViewModelModule {
  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.profile.language.SelectLanguageViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(SelectLanguageViewModel vm);
  }

  // Contributes the view model's key to Hilt's key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SelectLanguageViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.norsavan.android.app.ui.module.profile.language.SelectLanguageViewModel";
    }
  }
}
