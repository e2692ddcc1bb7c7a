/*
 * key() forwards straight to NodeMoreListStyleFiveViewModelKeySet_Factory.keySetValue and returns
 * its string unchanged.
 */
package com.norsavan.android.app.ui.module.discover.more;

/** The view model key that NodeMoreListStyleFiveViewModelKeySet_Factory provides, as the component's key set lists it. */
public final class NodeMoreListStyleFiveViewModelKeySet_HiltModule {
  public static String key() {
    return NodeMoreListStyleFiveViewModelKeySet_Factory.keySetValue();
  }
}
