/*
 * Dagger factory that builds a new MyListViewModel on every get call, pulling a SavedStateHandle
 * from its provider each time.
 */
package com.norsavan.android.app.ui.module.mylist;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyListViewModelFactory implements Factory<MyListViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MyListViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MyListViewModel get() {
    // The handle is fetched on each call, so nothing is cached between view models.
    return provideInstance(savedStateHandleProvider.get());
  }

  public static MyListViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MyListViewModelFactory(savedStateHandleProvider);
  }

  public static MyListViewModel provideInstance(
      SavedStateHandle savedStateHandle) {
    return new MyListViewModel(savedStateHandle);
  }
}
