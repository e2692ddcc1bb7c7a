/*
 * Registers MyListViewModel with Hilt in two halves that share one string key. The binds module
 * maps that key to the view model in ViewModelComponent, and the key module adds the same key to
 * the activity-retained key set that tells Hilt's factory which view models it handles.
 */
package com.norsavan.android.app.ui.module.mylist;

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
    topLevelClass = MyListViewModel.class
)
public final class MyListViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class MyListViewModelBindsModule {
    @Binds
    @IntoMap
    @StringKey("com.norsavan.android.app.ui.module.mylist.MyListViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindMyListViewModel(MyListViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MyListViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the @StringKey above, or the key set and the map disagree.
      return "com.norsavan.android.app.ui.module.mylist.MyListViewModel";
    }
  }
}
