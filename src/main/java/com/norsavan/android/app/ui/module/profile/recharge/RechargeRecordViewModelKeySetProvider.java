package com.norsavan.android.app.ui.module.profile.recharge;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class RechargeRecordViewModelKeySetProvider implements h_2<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static RechargeRecordViewModelKeySetProvider create() {
        // The instance is created when InstanceHolder is first loaded, and the same one is always
        // returned.
        return RechargeRecordViewModelKeySetProvider.InstanceHolder.getInstance();
    }

    public static String provideKeySet() {
        // Reuses the module's provideKey(), so the binding and this key set stay on one string.
        return o_2.f(RechargeRecordViewModelModule.RechargeRecordViewModelKeyProvider.provideKey());
    }

    public static final class InstanceHolder {
        public static final RechargeRecordViewModelKeySetProvider INSTANCE = new RechargeRecordViewModelKeySetProvider();

        public static RechargeRecordViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
