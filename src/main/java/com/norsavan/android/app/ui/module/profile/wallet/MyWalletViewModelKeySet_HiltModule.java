/*
 * key() forwards to MyWalletViewModelKeySet.keySet() and returns it unchanged; there is no state.
 */
package com.norsavan.android.app.ui.module.profile.wallet;

/** The view model key that MyWalletViewModelKeySet provides, as the component's key set lists it. */
public final class MyWalletViewModelKeySet_HiltModule {
  public static String key() {
    return MyWalletViewModelKeySet.keySet();
  }
}
