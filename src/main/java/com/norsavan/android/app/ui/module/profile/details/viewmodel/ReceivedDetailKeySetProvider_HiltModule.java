/*
 * key() returns ReceivedDetailKeySetProvider.key() as it is, with no fields, caching or checks.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

/** The view model key that ReceivedDetailKeySetProvider provides, as the component's key set lists it. */
public final class ReceivedDetailKeySetProvider_HiltModule {
  public static String key() {
    return ReceivedDetailKeySetProvider.key();
  }
}
