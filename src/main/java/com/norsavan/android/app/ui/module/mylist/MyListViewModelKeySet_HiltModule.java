/*
 * key() hands back MyListViewModelKeySet.provideKeySet() as it is; the class holds no state.
 */
package com.norsavan.android.app.ui.module.mylist;

/** The view model key that MyListViewModelKeySet provides, as the component's key set lists it. */
public final class MyListViewModelKeySet_HiltModule {
  public static String key() {
    return MyListViewModelKeySet.provideKeySet();
  }
}
