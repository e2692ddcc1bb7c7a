/*
 * A single static key() returns EditMyListViewModelKeySet.provideKeySet() unchanged, with no state
 * or checks.
 */
package com.norsavan.android.app.ui.module.mylist.edit;

/** The view model key that EditMyListViewModelKeySet provides, as the component's key set lists it. */
public final class EditMyListViewModelKeySet_HiltModule {
  public static String key() {
    return EditMyListViewModelKeySet.provideKeySet();
  }
}
