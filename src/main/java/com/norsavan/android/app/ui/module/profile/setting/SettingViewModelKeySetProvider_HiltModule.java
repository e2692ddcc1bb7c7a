/*
 * key() forwards to SettingViewModelKeySetProvider.provideKeySet() and returns its string
 * untouched; there is no state.
 */
package com.norsavan.android.app.ui.module.profile.setting;

/** The view model key that SettingViewModelKeySetProvider provides, as the component's key set lists it. */
public final class SettingViewModelKeySetProvider_HiltModule {
  public static String key() {
    return SettingViewModelKeySetProvider.provideKeySet();
  }
}
