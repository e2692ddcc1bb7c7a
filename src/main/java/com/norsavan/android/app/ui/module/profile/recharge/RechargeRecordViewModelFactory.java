/*
 * Builds RechargeRecordViewModel instances for Dagger from a SavedStateHandle provider. Each call
 * to get() pulls a handle from the provider and passes it to newInstance(), so every call
 * constructs a new view model. create() and newInstance() let component code build the factory or
 * the view model directly.
 */
package com.norsavan.android.app.ui.module.profile.recharge;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RechargeRecordViewModelFactory implements Factory<RechargeRecordViewModel> {
  /**
   * The provider is kept rather than resolved in the constructor, so a handle is fetched only when
   * a view model is requested.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public RechargeRecordViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RechargeRecordViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static RechargeRecordViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RechargeRecordViewModelFactory(savedStateHandleProvider);
  }

  public static RechargeRecordViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new RechargeRecordViewModel(savedStateHandle);
  }
}
