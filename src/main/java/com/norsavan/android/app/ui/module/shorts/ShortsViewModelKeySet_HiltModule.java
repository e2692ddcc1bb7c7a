/*
 * Hands out, through one static method, the key string that ShortsViewModelKeySet.keySet returns.
 */
package com.norsavan.android.app.ui.module.shorts;

/** The view model key that ShortsViewModelKeySet provides, as the component's key set lists it. */
public final class ShortsViewModelKeySet_HiltModule {
  public static String key() {
    return ShortsViewModelKeySet.keySet();
  }
}
