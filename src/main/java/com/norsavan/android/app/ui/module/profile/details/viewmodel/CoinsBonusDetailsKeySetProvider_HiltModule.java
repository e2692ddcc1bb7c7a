/*
 * key() returns CoinsBonusDetailsKeySetProvider.key() directly, with no fields, caching or checks.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

/** The view model key that CoinsBonusDetailsKeySetProvider provides, as the component's key set lists it. */
public final class CoinsBonusDetailsKeySetProvider_HiltModule {
  public static String key() {
    return CoinsBonusDetailsKeySetProvider.key();
  }
}
