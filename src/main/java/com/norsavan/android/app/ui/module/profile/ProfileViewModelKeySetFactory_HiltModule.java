/*
 * key() returns ProfileViewModelKeySetFactory.provideKeySet() directly; the class has no fields
 * and no other members.
 */
package com.norsavan.android.app.ui.module.profile;

/** The view model key that ProfileViewModelKeySetFactory provides, as the component's key set lists it. */
public final class ProfileViewModelKeySetFactory_HiltModule {
  public static String key() {
    return ProfileViewModelKeySetFactory.provideKeySet();
  }
}
