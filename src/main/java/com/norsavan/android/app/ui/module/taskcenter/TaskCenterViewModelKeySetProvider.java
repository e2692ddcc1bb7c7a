/*
 * Dagger factory that returns the TaskCenterViewModel key string for Hilt's key set by delegating
 * to TaskCenterViewModelKeyModule.provideViewModelKey. The create method always hands back the
 * single stateless instance from the nested holder class.
 */
package com.norsavan.android.app.ui.module.taskcenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class TaskCenterViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static TaskCenterViewModelKeySetProvider create() {
    return TaskCenterViewModelKeySetHolder.getInstance();
  }

  public static String provideKeySet() {
    // Throws when the module method yields null, keeping null out of the key set.
    return Preconditions.checkNotNullFromProvides(TaskCenterViewModelHiltModule.TaskCenterViewModelKeyModule.provideViewModelKey());
  }

  // Holds the shared provider instance.
  public static final class TaskCenterViewModelKeySetHolder {
    /**
     * Initialised when the holder class is first loaded, giving a lazily created shared instance
     * with no synchronisation needed.
     */
    public static final TaskCenterViewModelKeySetProvider INSTANCE = new TaskCenterViewModelKeySetProvider();

    public static TaskCenterViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
