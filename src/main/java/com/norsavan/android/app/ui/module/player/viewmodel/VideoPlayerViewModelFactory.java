/*
 * Builds VideoPlayerViewModel objects by reading a SavedStateHandle from its provider and passing
 * it to the constructor, with no field injection step.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoPlayerViewModelFactory implements Factory<VideoPlayerViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public VideoPlayerViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Builds a new view model on each call; the empty scope metadata means this factory does not
    // reuse instances.
    return newInstance(savedStateHandleProvider.get());
  }

  public static VideoPlayerViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VideoPlayerViewModelFactory(savedStateHandleProvider);
  }

  /**
   * Needs only the SavedStateHandle, so the result is complete as returned.
   */
  public static VideoPlayerViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new VideoPlayerViewModel(savedStateHandle);
  }
}
