/*
 * key() forwards to ReceivedKeySetProvider.key() unchanged; the class holds no state.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

/** The view model key that ReceivedKeySetProvider provides, as the component's key set lists it. */
public final class ReceivedKeySetProvider_HiltModule {
  public static String key() {
    return ReceivedKeySetProvider.key();
  }
}
