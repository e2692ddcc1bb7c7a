package com.norsavan.android.app.ui.module.profile.setting;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@dagger.internal.e
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class SettingViewModelKeySetProvider implements h_2<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static SettingViewModelKeySetProvider create() {
        // The instance is created when InstanceHolder first loads, and the same one is always
        // returned.
        return SettingViewModelKeySetProvider.InstanceHolder.getInstance();
    }

    public static String provideKeySet() {
        // Reuses the module's provideKey(), keeping binding and key set on one string.
        return o_2.f(SettingViewModelModule.SettingViewModelKeyProvider.provideKey());
    }

    public static final class InstanceHolder {
        public static final SettingViewModelKeySetProvider INSTANCE = new SettingViewModelKeySetProvider();

        public static SettingViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
