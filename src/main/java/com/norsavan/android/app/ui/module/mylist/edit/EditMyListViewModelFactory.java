/*
 * Dagger factory producing a fresh EditMyListViewModel on each get call, built from a
 * SavedStateHandle it takes from the injected provider.
 */
package com.norsavan.android.app.ui.module.mylist.edit;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditMyListViewModelFactory implements Factory<EditMyListViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditMyListViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditMyListViewModel get() {
    // The handle comes from the provider on each call; this factory caches nothing.
    return provideInstance(savedStateHandleProvider.get());
  }

  public static EditMyListViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Wraps the provider in a new factory; nothing is shared between calls.
    return new EditMyListViewModelFactory(savedStateHandleProvider);
  }

  public static EditMyListViewModel provideInstance(
      SavedStateHandle savedStateHandle) {
    // Builds the view model directly from a handle the caller already has.
    return new EditMyListViewModel(savedStateHandle);
  }
}
