/*
 * key() simply returns DiscoverViewModelKeySet.provideKeySet(), with no logic of its own.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

/** The view model key that DiscoverViewModelKeySet provides, as the component's key set lists it. */
public final class DiscoverViewModelKeySet_HiltModule {
  public static String key() {
    return DiscoverViewModelKeySet.provideKeySet();
  }
}
