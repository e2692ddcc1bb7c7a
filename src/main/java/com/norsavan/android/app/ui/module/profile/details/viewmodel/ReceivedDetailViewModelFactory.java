/*
 * Constructs ReceivedDetailViewModel objects from a SavedStateHandle supplied by the stored
 * provider. Each get() asks the provider for a handle and passes it to newInstance, so repeated
 * calls give distinct view models. create() just wraps a provider in a new factory.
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
public final class ReceivedDetailViewModelFactory implements Factory<ReceivedDetailViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReceivedDetailViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReceivedDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ReceivedDetailViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReceivedDetailViewModelFactory(savedStateHandleProvider);
  }

  /**
   * Static, so a view model can be built from a handle without first creating a factory instance.
   */
  public static ReceivedDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ReceivedDetailViewModel(savedStateHandle);
  }
}
