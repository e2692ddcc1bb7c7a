/*
 * Supplies the ConsumedViewModel key string as a Factory by delegating to the module's key() and
 * rejecting null. create() always returns the single instance held by the nested holder.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConsumedKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static ConsumedKeySetProvider create() {
    return ConsumedKeySetHolder.getInstance();
  }

  public static String key() {
    // A null from the @Provides method makes this throw instead of passing null on.
    return Preconditions.checkNotNullFromProvides(ConsumedViewModelModule.ConsumedViewModelKey.key());
  }

  public static final class ConsumedKeySetHolder {
    public static final ConsumedKeySetProvider INSTANCE = new ConsumedKeySetProvider();

    public static ConsumedKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
