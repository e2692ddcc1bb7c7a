/*
 * Hands out, through one static method, whatever key string
 * TaskCenterViewModelKeySetProvider.provideKeySet returns.
 */
package com.norsavan.android.app.ui.module.taskcenter;

/** The view model key that TaskCenterViewModelKeySetProvider provides, as the component's key set lists it. */
public final class TaskCenterViewModelKeySetProvider_HiltModule {
  public static String key() {
    return TaskCenterViewModelKeySetProvider.provideKeySet();
  }
}
