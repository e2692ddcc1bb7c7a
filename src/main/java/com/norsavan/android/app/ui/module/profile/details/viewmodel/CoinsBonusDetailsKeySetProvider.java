/*
 * Supplies the CoinsBonusDetailsViewModel key string as a Factory, reading it from the module's
 * key() and rejecting a null result. One shared instance is handed out through the nested holder,
 * so create() never allocates.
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
public final class CoinsBonusDetailsKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static CoinsBonusDetailsKeySetProvider create() {
    return CoinsBonusDetailsKeySetHolder.getInstance();
  }

  public static String key() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers of key()
    // and get() never see null.
    return Preconditions.checkNotNullFromProvides(CoinsBonusDetailsViewModelModule.CoinsBonusDetailsViewModelKey.key());
  }

  public static final class CoinsBonusDetailsKeySetHolder {
    public static final CoinsBonusDetailsKeySetProvider INSTANCE = new CoinsBonusDetailsKeySetProvider();

    public static CoinsBonusDetailsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
