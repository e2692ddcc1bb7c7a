package com.norsavan.android.app.ui.module.discover.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import pa.h_2;
import pa.i_2;

@fb.a_2(topLevelClass = SearchViewModel.class)
public final class SearchViewModelModule
{
    @ra.e(ta.f_2.class)
    @h_2
    public static abstract class SearchViewModelBindModule
    {
        /**
         * The string below must match provideKey() exactly. Update both when the class is renamed
         * or moved.
         */
        @pa.a_2
        @vb.d_2
        @vb.h_2("com.norsavan.android.app.ui.module.discover.search.SearchViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SearchViewModel viewModel);
    }


    @ra.e(ta.b_2.class)
    @h_2
    public static final class SearchViewModelKeyModule
    {
        @i_2
        @vb.e
        @HiltViewModelMap.KeySet
        public static String provideKey()
        {
            // The fully qualified name of SearchViewModel. It serves as this ViewModel's entry in
            // the key set.
            return "com.norsavan.android.app.ui.module.discover.search.SearchViewModel";
        }
    }

}
