/*
 * Dagger factory for StyleFiveTabViewModel that stores just a SavedStateHandle provider. get()
 * obtains a handle from the provider and gives it to newInstance, which calls the constructor.
 * create() only wraps the provider, while newInstance lets a caller holding a handle build the
 * view model directly.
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
public final class StyleFiveTabViewModelFactory implements Factory<StyleFiveTabViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public StyleFiveTabViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public StyleFiveTabViewModel get() {
        // The provider is queried on every call and no instance is kept, so each get() produces a
        // new view model.
        return newInstance(savedStateHandleProvider.get());
    }

    public static StyleFiveTabViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new StyleFiveTabViewModelFactory(savedStateHandleProvider);
    }

    public static StyleFiveTabViewModel newInstance(SavedStateHandle savedStateHandle)
    {
        return new StyleFiveTabViewModel(savedStateHandle);
    }
}
