/*
 * Dagger factory that creates a HomeViewModel from the SavedStateHandle its provider returns.
 * newInstance lets a caller that already holds a handle build the view model without a provider.
 */
package com.norsavan.android.app.ui.module.home.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeViewModel get() {
    // The handle is fetched on each call and a new view model is built every time, so this factory
    // holds no view model state of its own.
    return newInstance(savedStateHandleProvider.get());
  }

  public static HomeViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeViewModelFactory(savedStateHandleProvider);
  }

  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new HomeViewModel(savedStateHandle);
  }
}
