/*
 * Builds SelectLanguageViewModel objects from a SavedStateHandle supplied by the stored provider.
 * Each time, get() fetches a handle and passes it to newInstance, the only constructor call, so
 * every get() returns a new view model.
 */
package com.norsavan.android.app.ui.module.profile.language;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectLanguageViewModelFactory implements Factory<SelectLanguageViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelectLanguageViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelectLanguageViewModel get() {
    // No caching: two calls mean two provider lookups and two view models.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SelectLanguageViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectLanguageViewModelFactory(savedStateHandleProvider);
  }

  public static SelectLanguageViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SelectLanguageViewModel(savedStateHandle);
  }
}
