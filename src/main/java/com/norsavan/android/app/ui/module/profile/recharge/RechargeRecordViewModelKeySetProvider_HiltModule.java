/*
 * key() passes on RechargeRecordViewModelKeySetProvider.provideKeySet() as it is; there are no
 * fields and no other methods.
 */
package com.norsavan.android.app.ui.module.profile.recharge;

/** The view model key that RechargeRecordViewModelKeySetProvider provides, as the component's key set lists it. */
public final class RechargeRecordViewModelKeySetProvider_HiltModule {
  public static String key() {
    return RechargeRecordViewModelKeySetProvider.provideKeySet();
  }
}
