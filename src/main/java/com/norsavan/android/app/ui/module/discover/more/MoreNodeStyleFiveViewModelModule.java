/*
 * Registers MoreNodeStyleFiveViewModel with Hilt twice under the same class-name string. One entry
 * goes into the ViewModel map in the ViewModel component, and the other goes into the key set in
 * the activity-retained component.
 */
package com.norsavan.android.app.ui.module.discover.more;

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
    topLevelClass = MoreNodeStyleFiveViewModel.class
)
public final class MoreNodeStyleFiveViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MoreNodeStyleFiveViewModelBinding {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MoreNodeStyleFiveViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MoreNodeStyleFiveViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelClassName() {
      // Must match the @StringKey above exactly, or the key set and the map name different
      // classes.
      return "com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveViewModel";
    }
  }
}
