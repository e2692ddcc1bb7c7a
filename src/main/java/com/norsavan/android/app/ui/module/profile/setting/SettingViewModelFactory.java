/*
 * Builds SettingViewModel instances for Dagger from a SavedStateHandle provider. Each get() call
 * reads a handle from the provider and passes it to newInstance(), so each call returns a new view
 * model. The static create() and newInstance() methods let component code build either object
 * directly.
 */
package com.norsavan.android.app.ui.module.profile.setting;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingViewModelFactory implements Factory<SettingViewModel> {
  /**
   * The provider is stored unresolved, so a handle is fetched only when a view model is actually
   * requested.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public SettingViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static SettingViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SettingViewModelFactory(savedStateHandleProvider);
  }

  public static SettingViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SettingViewModel(savedStateHandle);
  }
}
