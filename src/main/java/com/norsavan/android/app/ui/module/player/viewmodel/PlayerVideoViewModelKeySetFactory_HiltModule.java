/*
 * key() forwards to PlayerVideoViewModelKeySetFactory.keySet() and returns its string unchanged;
 * nothing is cached or checked.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

/** The view model key that PlayerVideoViewModelKeySetFactory provides, as the component's key set lists it. */
public final class PlayerVideoViewModelKeySetFactory_HiltModule {
  public static String key() {
    return PlayerVideoViewModelKeySetFactory.keySet();
  }
}
