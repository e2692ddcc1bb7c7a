/*
 * key() simply returns HomeViewModelKeySetFactory.provideKeySet(), adding nothing of its own.
 */
package com.norsavan.android.app.ui.module.home.viewmodel;

/** The view model key that HomeViewModelKeySetFactory provides, as the component's key set lists it. */
public final class HomeViewModelKeySetFactory_HiltModule {
  public static String key() {
    return HomeViewModelKeySetFactory.provideKeySet();
  }
}
