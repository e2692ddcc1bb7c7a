/*
 * Supplies, as a Dagger Factory of String, the key naming SettingViewModel in Hilt's view-model
 * key set. get() and provideKeySet() both return the string from SettingViewModelModule's
 * provideKey(). checkNotNullFromProvides throws if that value is null. create() returns one shared
 * stateless instance held in InstanceHolder.
 */
package com.norsavan.android.app.ui.module.profile.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SettingViewModelKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static SettingViewModelKeySetProvider create() {
        return SettingViewModelKeySetProvider.InstanceHolder.getInstance();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(SettingViewModelModule.SettingViewModelKeyProvider.provideKey());
    }

    /**
     * INSTANCE is created only when this nested holder class is first initialised, on the first
     * create() call.
     */
    public static final class InstanceHolder {
        public static final SettingViewModelKeySetProvider INSTANCE = new SettingViewModelKeySetProvider();

        public static SettingViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
