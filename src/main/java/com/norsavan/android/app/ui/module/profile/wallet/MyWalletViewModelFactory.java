/*
 * Creates MyWalletViewModel instances for dependency injection. get() obtains a SavedStateHandle
 * from the stored provider and hands it to the static newInstance, which invokes the constructor.
 * create() merely wraps the provider, so a handle is fetched only when get() is called.
 */
package com.norsavan.android.app.ui.module.profile.wallet;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyWalletViewModelFactory implements Factory<MyWalletViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MyWalletViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MyWalletViewModel get() {
    // Every call builds a separate view model; none is reused.
    return newInstance(savedStateHandleProvider.get());
  }

  public static MyWalletViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MyWalletViewModelFactory(savedStateHandleProvider);
  }

  public static MyWalletViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MyWalletViewModel(savedStateHandle);
  }
}
