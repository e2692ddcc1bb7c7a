/*
 * Dagger factory for DiscoverViewModel that keeps only a SavedStateHandle provider. get() pulls a
 * handle from the provider and hands it to newInstance, which calls the constructor. create()
 * merely wraps the provider, and newInstance serves callers that already hold a handle.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverViewModelFactory implements Factory<DiscoverViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public DiscoverViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public DiscoverViewModel get() {
        // A new handle is requested per call and the result is not cached, so every get() builds a
        // fresh view model.
        return newInstance(savedStateHandleProvider.get());
    }

    public static DiscoverViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new DiscoverViewModelFactory(savedStateHandleProvider);
    }

    public static DiscoverViewModel newInstance(SavedStateHandle savedStateHandle)
    {
        return new DiscoverViewModel(savedStateHandle);
    }
}
