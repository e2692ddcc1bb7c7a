/*
 * Builds MoreNodeStyleFiveViewModel for Dagger: get() pulls a SavedStateHandle from the provider
 * and passes it through newInstance to the constructor.
 */
package com.norsavan.android.app.ui.module.discover.more;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreNodeStyleFiveViewModel_Factory implements Factory<MoreNodeStyleFiveViewModel> {
  /**
   * Held as a Provider, so each get() asks for the handle at that moment instead of using one
   * captured at construction.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MoreNodeStyleFiveViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MoreNodeStyleFiveViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static MoreNodeStyleFiveViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MoreNodeStyleFiveViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so a caller already holding a handle needs no factory instance.
   */
  public static MoreNodeStyleFiveViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MoreNodeStyleFiveViewModel(savedStateHandle);
  }
}
