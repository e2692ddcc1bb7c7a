/*
 * Supplies, as a Dagger Factory of String, the key naming RechargeRecordViewModel for Hilt's
 * view-model key set. Both get() and provideKeySet() return the string from
 * RechargeRecordViewModelModule's provideKey(). checkNotNullFromProvides throws if that value is
 * null. create() returns one shared instance from InstanceHolder because the factory holds no
 * state.
 */
package com.norsavan.android.app.ui.module.profile.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class RechargeRecordViewModelKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static RechargeRecordViewModelKeySetProvider create() {
        return RechargeRecordViewModelKeySetProvider.InstanceHolder.getInstance();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(RechargeRecordViewModelModule.RechargeRecordViewModelKeyProvider.provideKey());
    }

    /**
     * The holder pattern means INSTANCE is constructed only when this nested class is first
     * initialised, which happens on the first create() call.
     */
    public static final class InstanceHolder {
        public static final RechargeRecordViewModelKeySetProvider INSTANCE = new RechargeRecordViewModelKeySetProvider();

        public static RechargeRecordViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
