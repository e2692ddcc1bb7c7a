/*
 * key() simply returns TopTabViewModelKeySet.provideKeySet(), with no logic of its own.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

/** The view model key that TopTabViewModelKeySet provides, as the component's key set lists it. */
public final class TopTabViewModelKeySet_HiltModule {
  public static String key() {
    return TopTabViewModelKeySet.provideKeySet();
  }
}
