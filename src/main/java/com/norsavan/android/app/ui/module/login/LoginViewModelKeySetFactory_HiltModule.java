/*
 * key() simply returns LoginViewModelKeySetFactory.provideKeySet(), with no logic of its own.
 */
package com.norsavan.android.app.ui.module.login;

/** The view model key that LoginViewModelKeySetFactory provides, as the component's key set lists it. */
public final class LoginViewModelKeySetFactory_HiltModule {
  public static String key() {
    return LoginViewModelKeySetFactory.provideKeySet();
  }
}
