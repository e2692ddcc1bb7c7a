/*
 * key() forwards straight to MoreNodeStyleFiveViewModelKeySet_Factory.keySetValue and adds no
 * logic of its own.
 */
package com.norsavan.android.app.ui.module.discover.more;

/** The view model key that MoreNodeStyleFiveViewModelKeySet_Factory provides, as the component's key set lists it. */
public final class MoreNodeStyleFiveViewModelKeySet_HiltModule {
  public static String key() {
    return MoreNodeStyleFiveViewModelKeySet_Factory.keySetValue();
  }
}
