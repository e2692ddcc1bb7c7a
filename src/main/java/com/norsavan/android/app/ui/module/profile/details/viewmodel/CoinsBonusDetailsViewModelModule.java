/*
 * Registers CoinsBonusDetailsViewModel with Hilt in two places: a map binding installed in the
 * view model component and a key string installed in the activity-retained component. Both use the
 * same fully qualified class name, and CoinsBonusDetailsKeySetProvider reads that key through
 * key().
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = CoinsBonusDetailsViewModel.class
)
public final class CoinsBonusDetailsViewModelModule {
  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(CoinsBonusDetailsViewModel vm);
  }

  // Contributes the view model's key to Hilt's key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class CoinsBonusDetailsViewModelKey {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsViewModel";
    }
  }
}
