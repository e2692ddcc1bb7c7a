/*
 * Supplies the LoginViewModel key string to the set qualified as HiltViewModelMap.KeySet. It reads
 * the key from LoginViewModelKeyModule.provideKey() and rejects a null result.
 */
package com.norsavan.android.app.ui.module.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginViewModelKeySetFactory implements Factory<String> {
  public static LoginViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws if provideKey() returns null, so the key set never receives
    // a null entry.
    return Preconditions.checkNotNullFromProvides(LoginViewModelModule.LoginViewModelKeyModule.provideKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  /**
   * Holder idiom: the single stateless instance is created when create() first touches this class.
   */
  public static final class InstanceHolder {
    public static final LoginViewModelKeySetFactory INSTANCE = new LoginViewModelKeySetFactory();

    public static LoginViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
