package com.norsavan.android.app.ui.module.profile.wallet;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import javax.inject.Provider;

/**
 * Builds MyWalletViewModel from a SavedStateHandle provider. Every get() constructs a new
 * instance.
 */
@dagger.internal.e
@q_2
@r_2
public final class MyWalletViewModelFactory implements h_2<MyWalletViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MyWalletViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MyWalletViewModel get() {
    // A handle is fetched per call, so view models are not forced to share one.
    return newInstance(savedStateHandleProvider.get());
  }

  public static MyWalletViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MyWalletViewModelFactory(savedStateHandleProvider);
  }

  /**
   * Static, so construction can happen without building a factory.
   */
  public static MyWalletViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MyWalletViewModel(savedStateHandle);
  }
}
