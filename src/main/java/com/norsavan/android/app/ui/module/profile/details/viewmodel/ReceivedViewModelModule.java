/*
 * Registers ReceivedViewModel with Hilt twice under one class-name string: as a map entry in the
 * view model component and as a key set entry in the activity-retained component.
 * ReceivedKeySetProvider obtains the set entry by calling key().
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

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
    topLevelClass = ReceivedViewModel.class
)
public final class ReceivedViewModelModule {
  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(ReceivedViewModel vm);
  }

  // Contributes the view model's key to Hilt's key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ReceivedViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedViewModel";
    }
  }
}
