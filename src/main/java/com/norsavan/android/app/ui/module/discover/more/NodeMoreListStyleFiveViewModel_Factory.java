/*
 * Builds NodeMoreListStyleFiveViewModel for Dagger: get() pulls a SavedStateHandle from the
 * provider and passes it through newInstance to the constructor.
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
public final class NodeMoreListStyleFiveViewModel_Factory implements Factory<NodeMoreListStyleFiveViewModel> {
  /**
   * Held as a Provider, so each get() asks for the handle at that moment instead of using one
   * captured at construction.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public NodeMoreListStyleFiveViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NodeMoreListStyleFiveViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static NodeMoreListStyleFiveViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NodeMoreListStyleFiveViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so a caller already holding a handle needs no factory instance.
   */
  public static NodeMoreListStyleFiveViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new NodeMoreListStyleFiveViewModel(savedStateHandle);
  }
}
