package com.norsavan.android.app.ui.module.profile.recharge;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import javax.inject.Provider;

@dagger.internal.e
@q_2
@r_2
public final class RechargeRecordViewModelFactory implements h_2<RechargeRecordViewModel> {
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

  /**
   * Static, so code holding a handle can build the view model without a factory instance.
   */
  public static RechargeRecordViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new RechargeRecordViewModel(savedStateHandle);
  }
}
