/*
 * Dagger factory that creates a LoginViewModel from the SavedStateHandle its provider returns.
 * newInstance lets a caller that already holds a handle build the view model without a provider.
 */
package com.norsavan.android.app.ui.module.login;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call fetches a handle and builds a fresh view model, and nothing is cached in this
    // factory.
    return newInstance(savedStateHandleProvider.get());
  }

  public static LoginViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModelFactory(savedStateHandleProvider);
  }

  public static LoginViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new LoginViewModel(savedStateHandle);
  }
}
