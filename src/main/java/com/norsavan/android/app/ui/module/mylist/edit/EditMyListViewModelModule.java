/*
 * Wires EditMyListViewModel into Hilt through two modules tied by one string key.
 * EditMyListViewModelBindsModule puts the view model into the ViewModelComponent map under that
 * key, and EditMyListViewModelKeyModule adds the key to the activity-retained key set that Hilt's
 * view model factory checks before it looks in the map.
 */
package com.norsavan.android.app.ui.module.mylist.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = EditMyListViewModel.class
)
public final class EditMyListViewModelModule {
    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class EditMyListViewModelBindsModule {
        @Binds
        @IntoMap
        @StringKey("com.norsavan.android.app.ui.module.mylist.edit.EditMyListViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindEditMyListViewModel(EditMyListViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class EditMyListViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // Has to equal the @StringKey on bindEditMyListViewModel exactly, or the lookup
            // misses.
            return "com.norsavan.android.app.ui.module.mylist.edit.EditMyListViewModel";
        }
    }
}
