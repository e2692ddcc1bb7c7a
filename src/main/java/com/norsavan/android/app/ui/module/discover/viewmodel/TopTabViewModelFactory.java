/*
 * Dagger factory for TopTabViewModel that keeps only a SavedStateHandle provider. get() requests a
 * handle from the provider and passes it to newInstance, which calls the constructor. create()
 * just wraps the provider, and newInstance can be used directly by a caller that already has a
 * handle.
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
public final class TopTabViewModelFactory implements Factory<TopTabViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public TopTabViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public TopTabViewModel get() {
        // A handle is fetched per call and nothing is cached, so each get() returns a new view
        // model.
        return newInstance(savedStateHandleProvider.get());
    }

    public static TopTabViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new TopTabViewModelFactory(savedStateHandleProvider);
    }

    public static TopTabViewModel newInstance(SavedStateHandle savedStateHandle)
    {
        return new TopTabViewModel(savedStateHandle);
    }
}
