/*
 * Produces ReceivedViewModel instances, each built from a SavedStateHandle obtained from the
 * stored provider. get() resolves the provider on every call and routes through newInstance, so no
 * instance is reused between calls.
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
public final class ReceivedViewModelFactory implements Factory<ReceivedViewModel> {
  /**
   * Resolved in get() on each call. The constructor only stores it and does not check it for null.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReceivedViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReceivedViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ReceivedViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReceivedViewModelFactory(savedStateHandleProvider);
  }

  public static ReceivedViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ReceivedViewModel(savedStateHandle);
  }
}
