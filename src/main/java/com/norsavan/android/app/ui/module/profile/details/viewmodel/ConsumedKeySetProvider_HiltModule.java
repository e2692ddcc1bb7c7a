/*
 * key() forwards to ConsumedKeySetProvider.key() unchanged; the class holds no state.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

/** The view model key that ConsumedKeySetProvider provides, as the component's key set lists it. */
public final class ConsumedKeySetProvider_HiltModule {
  public static String key() {
    return ConsumedKeySetProvider.key();
  }
}
