/*
 * key() simply returns StyleFiveTabViewModelKeySet.provideKeySet(), adding no logic of its own
 * here.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

/** The view model key that StyleFiveTabViewModelKeySet provides, as the component's key set lists it. */
public final class StyleFiveTabViewModelKeySet_HiltModule {
  public static String key() {
    return StyleFiveTabViewModelKeySet.provideKeySet();
  }
}
