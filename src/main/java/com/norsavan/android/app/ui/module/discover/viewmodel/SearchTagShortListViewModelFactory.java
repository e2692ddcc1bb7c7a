/*
 * Dagger factory for SearchTagShortListViewModel whose only state is a SavedStateHandle provider.
 * get() takes a handle from that provider and passes it to newInstance, which invokes the
 * constructor. create() does nothing beyond wrapping the provider, and newInstance can be used on
 * its own when a handle already exists.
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
public final class SearchTagShortListViewModelFactory implements Factory<SearchTagShortListViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public SearchTagShortListViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public SearchTagShortListViewModel get() {
        // Each call asks the provider for a handle and builds a new view model; nothing is reused
        // between calls.
        return newInstance(savedStateHandleProvider.get());
    }

    public static SearchTagShortListViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new SearchTagShortListViewModelFactory(savedStateHandleProvider);
    }

    public static SearchTagShortListViewModel newInstance(SavedStateHandle savedStateHandle)
    {
        return new SearchTagShortListViewModel(savedStateHandle);
    }
}
