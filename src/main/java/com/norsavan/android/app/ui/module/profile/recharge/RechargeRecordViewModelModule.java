/*
 * Declares two Hilt modules that register RechargeRecordViewModel with Hilt's view-model support.
 * The bindings module, installed in the view-model component, maps the class-name key to the view
 * model so it can be looked up by that key. The key provider, installed in the activity-retained
 * component, adds the same name to the key set.
 */
package com.norsavan.android.app.ui.module.profile.recharge;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RechargeRecordViewModel.class
)
public final class RechargeRecordViewModelModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class RechargeRecordViewModelBindings {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(RechargeRecordViewModel vm);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class RechargeRecordViewModelKeyProvider {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel";
    }
  }
}
