/*
 * Dagger factory that creates a fresh TaskCenterViewModel on every get call, handing it the
 * SavedStateHandle obtained from the injected provider.
 */
package com.norsavan.android.app.ui.module.taskcenter;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskCenterViewModelFactory implements Factory<TaskCenterViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public TaskCenterViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TaskCenterViewModel get() {
    // The provider is queried on each call rather than once, so every view model receives the
    // handle current when it is created.
    return newInstance(savedStateHandleProvider.get());
  }

  public static TaskCenterViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TaskCenterViewModelFactory(savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from a handle the caller already has, with no provider
   * involved.
   */
  public static TaskCenterViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TaskCenterViewModel(savedStateHandle);
  }
}
