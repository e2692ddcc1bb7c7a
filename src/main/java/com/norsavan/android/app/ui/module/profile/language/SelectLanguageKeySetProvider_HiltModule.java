/*
 * key() returns SelectLanguageKeySetProvider.key() unchanged; the class keeps no state of its own.
 */
package com.norsavan.android.app.ui.module.profile.language;

/** The view model key that SelectLanguageKeySetProvider provides, as the component's key set lists it. */
public final class SelectLanguageKeySetProvider_HiltModule {
  public static String key() {
    return SelectLanguageKeySetProvider.key();
  }
}
