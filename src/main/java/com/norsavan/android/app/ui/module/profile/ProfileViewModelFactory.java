/*
 * Dagger factory that builds a new ProfileViewModel from a SavedStateHandle each time get() is
 * called. get() and the static newInstance() share one constructor call, and create() only wraps
 * the provider it is given.
 */
package com.norsavan.android.app.ui.module.profile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  /**
   * Queried on every get(), so each view model receives whatever handle the provider returns at
   * that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileViewModel get() {
    // No caching here: two calls give two distinct view models.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ProfileViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileViewModelFactory(savedStateHandleProvider);
  }

  public static ProfileViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ProfileViewModel(savedStateHandle);
  }
}
