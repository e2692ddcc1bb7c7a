/*
 * Builds EpisodeUnlockedViewModel instances for dependency injection. get() takes a
 * SavedStateHandle from the held provider and forwards it to the static newInstance, which calls
 * the constructor. create() only stores the provider, so handles are fetched lazily, once per
 * get() call.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EpisodeUnlockedViewModelFactory implements Factory<EpisodeUnlockedViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EpisodeUnlockedViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EpisodeUnlockedViewModel get() {
    // A new view model results from every call, with no caching in this class.
    return newInstance(savedStateHandleProvider.get());
  }

  public static EpisodeUnlockedViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EpisodeUnlockedViewModelFactory(savedStateHandleProvider);
  }

  public static EpisodeUnlockedViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EpisodeUnlockedViewModel(savedStateHandle);
  }
}
