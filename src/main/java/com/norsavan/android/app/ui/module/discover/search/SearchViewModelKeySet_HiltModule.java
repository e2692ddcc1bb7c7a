/*
 * key() simply returns SearchViewModelKeySet.provideKeySet(), adding nothing of its own.
 */
package com.norsavan.android.app.ui.module.discover.search;

/** The view model key that SearchViewModelKeySet provides, as the component's key set lists it. */
public final class SearchViewModelKeySet_HiltModule {
  public static String key() {
    return SearchViewModelKeySet.provideKeySet();
  }
}
