/*
 * Dagger factory that builds a new SplashViewModel on each get call, passing it the
 * SavedStateHandle that the injected provider returns.
 */
package com.norsavan.android.app.ui.module.splash;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public SplashViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SplashViewModel get() {
    // Asks the provider for a handle on every call, so each view model gets whatever handle the
    // provider supplies at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SplashViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SplashViewModelFactory(savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds a handle build the view model without going through a
   * provider.
   */
  public static SplashViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SplashViewModel(savedStateHandle);
  }
}
