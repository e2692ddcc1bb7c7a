/*
 * Creates ConsumedViewModel instances from a SavedStateHandle provider. On every call, get()
 * fetches a handle and hands it to newInstance, the one place the constructor runs, so each call
 * returns a fresh view model.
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
public final class ConsumedViewModelFactory implements Factory<ConsumedViewModel> {
  /**
   * Only stored by the constructor; it is resolved later, on each get().
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ConsumedViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConsumedViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ConsumedViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConsumedViewModelFactory(savedStateHandleProvider);
  }

  public static ConsumedViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ConsumedViewModel(savedStateHandle);
  }
}
