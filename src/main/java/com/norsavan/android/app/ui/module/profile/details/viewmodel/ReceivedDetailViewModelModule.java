/*
 * Registers ReceivedDetailViewModel with Hilt through two contributions keyed by the same fully
 * qualified class name: a map entry from the view model component and a set entry from the
 * activity-retained component. ReceivedDetailKeySetProvider reads the set entry via key().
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
    topLevelClass = ReceivedDetailViewModel.class
)
public final class ReceivedDetailViewModelModule {
  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(ReceivedDetailViewModel vm);
  }

  // Contributes the view model's key to Hilt's key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ReceivedDetailViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel";
    }
  }
}
