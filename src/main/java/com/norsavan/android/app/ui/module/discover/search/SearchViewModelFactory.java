/*
 * Dagger factory for SearchViewModel that holds only a SavedStateHandle provider. get() asks that
 * provider for a handle and passes it to newInstance, which calls the constructor. create() just
 * wraps the provider, and newInstance can be called directly when a handle is already at hand.
 */
package com.norsavan.android.app.ui.module.discover.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public SearchViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public SearchViewModel get() {
        // A handle is fetched on every call and nothing is cached here, so each get() returns a
        // new view model.
        return newInstance(savedStateHandleProvider.get());
    }

    public static SearchViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new SearchViewModelFactory(savedStateHandleProvider);
    }

    public static SearchViewModel newInstance(SavedStateHandle savedStateHandle)
    {
        return new SearchViewModel(savedStateHandle);
    }
}
