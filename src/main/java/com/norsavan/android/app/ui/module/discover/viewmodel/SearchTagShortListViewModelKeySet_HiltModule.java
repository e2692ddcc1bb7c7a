/*
 * key() simply returns SearchTagShortListViewModelKeySet.provideKeySet(), adding nothing of its
 * own.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

/** The view model key that SearchTagShortListViewModelKeySet provides, as the component's key set lists it. */
public final class SearchTagShortListViewModelKeySet_HiltModule {
  public static String key() {
    return SearchTagShortListViewModelKeySet.provideKeySet();
  }
}
