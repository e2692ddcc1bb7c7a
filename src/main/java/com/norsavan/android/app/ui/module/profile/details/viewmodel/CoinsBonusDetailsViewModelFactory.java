/*
 * Builds a new CoinsBonusDetailsViewModel from a SavedStateHandle taken from the stored provider.
 * On each call, get() asks the provider for a handle and passes it to newInstance, the only place
 * the constructor runs. Nothing is cached, so every get() yields a separate view model.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoinsBonusDetailsViewModelFactory implements Factory<CoinsBonusDetailsViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public CoinsBonusDetailsViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CoinsBonusDetailsViewModel get() {
    // The provider is asked here, not in the constructor, so a handle is fetched for each view
    // model built.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CoinsBonusDetailsViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CoinsBonusDetailsViewModelFactory(savedStateHandleProvider);
  }

  public static CoinsBonusDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CoinsBonusDetailsViewModel(savedStateHandle);
  }
}
