/*
 * Hands out, through one static method, whatever key string
 * SplashViewModelKeySetProvider.provideKeySet returns.
 */
package com.norsavan.android.app.ui.module.splash;

/** The view model key that SplashViewModelKeySetProvider provides, as the component's key set lists it. */
public final class SplashViewModelKeySetProvider_HiltModule {
  public static String key() {
    return SplashViewModelKeySetProvider.provideKeySet();
  }
}
