/*
 * Registers TaskCenterViewModel with Hilt's view model lookup. A binds module places it in a
 * string-keyed view model map in the view model component. A provides module adds the same string
 * to the key set held in the activity-retained component.
 */
package com.norsavan.android.app.ui.module.taskcenter;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TaskCenterViewModel.class
)
public final class TaskCenterViewModelHiltModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class TaskCenterViewModelBindsModule {
    /**
     * This key has to match the string from provideViewModelKey character for character. Hilt uses
     * the key set to pick which map entries it serves, so a difference leaves the view model
     * unreachable.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(TaskCenterViewModel vm);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class TaskCenterViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel";
    }
  }
}
