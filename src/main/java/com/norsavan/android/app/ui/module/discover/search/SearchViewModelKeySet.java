/*
 * Stateless Dagger factory for the string that adds SearchViewModel to Hilt's view model key set.
 * get() delegates to provideKeySet, which takes the name from SearchViewModelKeyModule.provideKey
 * and throws a NullPointerException if that returns null. create() always hands out the single
 * shared instance held in InstanceHolder.
 */
package com.norsavan.android.app.ui.module.discover.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SearchViewModelKeySet implements Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static SearchViewModelKeySet create() {
        return InstanceHolder.getInstance();
    }

    public static String provideKeySet()
    {
        return Preconditions.checkNotNullFromProvides(SearchViewModelModule.SearchViewModelKeyModule.provideKey());
    }

    public static final class InstanceHolder {
        public static final SearchViewModelKeySet INSTANCE = new SearchViewModelKeySet();

        public static SearchViewModelKeySet getInstance() {
            return INSTANCE;
        }
    }
}
