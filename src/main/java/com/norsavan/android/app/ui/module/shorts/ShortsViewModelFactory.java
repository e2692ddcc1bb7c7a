/*
 * Produces ShortsViewModel instances for dependency injection. get() pulls a SavedStateHandle from
 * the stored provider and passes it to the static newInstance, which calls the constructor.
 * create() only wraps the provider, so no handle is requested before get().
 */
package com.norsavan.android.app.ui.module.shorts;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShortsViewModelFactory implements Factory<ShortsViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ShortsViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShortsViewModel get() {
    // A new view model is built on every call.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ShortsViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShortsViewModelFactory(savedStateHandleProvider);
  }

  public static ShortsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ShortsViewModel(savedStateHandle);
  }
}
