/*
 * Dagger factory that supplies the SplashViewModel key string for Hilt's key set by delegating to
 * SplashViewModelKeyModule.provideViewModelKey. Every call to create returns the one stateless
 * instance kept in the nested holder.
 */
package com.norsavan.android.app.ui.module.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class SplashViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static SplashViewModelKeySetProvider create() {
    return SplashViewModelKeySetHolder.getInstance();
  }

  public static String provideKeySet() {
    // Throws if the module method returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(SplashViewModelHiltModule.SplashViewModelKeyModule.provideViewModelKey());
  }

  // Holds the shared provider instance.
  public static final class SplashViewModelKeySetHolder {
    /**
     * Created when the holder class is first loaded, which makes the shared instance lazy without
     * any locking.
     */
    public static final SplashViewModelKeySetProvider INSTANCE = new SplashViewModelKeySetProvider();

    public static SplashViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
