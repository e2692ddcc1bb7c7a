/*
 * Registers StyleFiveTabViewModel with Hilt through two modules. The bind module, installed in the
 * ViewModelComponent, enters the view model into the HiltViewModelMap keyed by its fully qualified
 * class name. The key module, installed in the ActivityRetainedComponent, adds that identical name
 * to the HiltViewModelMap.KeySet. The literals in both places must agree exactly, or the key set
 * would reference a missing map entry.
 */
package com.norsavan.android.app.ui.module.discover.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = StyleFiveTabViewModel.class)
public final class StyleFiveTabViewModelModule
{
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    @Module
    public static abstract class StyleFiveTabViewModelBindModule
    {
        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(StyleFiveTabViewModel viewModel);
    }


    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    @Module
    public static final class StyleFiveTabViewModelKeyModule
    {
        @Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String provideKey()
        {
            // Must match the StringKey on bindViewModel exactly.
            return "com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModel";
        }
    }

}
