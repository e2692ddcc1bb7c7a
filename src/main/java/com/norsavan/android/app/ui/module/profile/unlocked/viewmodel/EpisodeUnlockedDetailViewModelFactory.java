/*
 * Builds EpisodeUnlockedDetailViewModel instances for dependency injection. The instance method
 * get() fetches a SavedStateHandle from the held provider on each call and passes it to the static
 * newInstance, which runs the view model constructor. The static create() only wraps the provider,
 * so no handle is fetched until get() runs.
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
public final class EpisodeUnlockedDetailViewModelFactory implements Factory<EpisodeUnlockedDetailViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EpisodeUnlockedDetailViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EpisodeUnlockedDetailViewModel get() {
    // Each call fetches a handle and builds a fresh view model; nothing is cached here.
    return newInstance(savedStateHandleProvider.get());
  }

  public static EpisodeUnlockedDetailViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EpisodeUnlockedDetailViewModelFactory(savedStateHandleProvider);
  }

  public static EpisodeUnlockedDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EpisodeUnlockedDetailViewModel(savedStateHandle);
  }
}
