/*
 * Dagger factory supplying MyListViewModel's key string, taken from MyListViewModelKeyModule, to
 * Hilt's view model key set.
 */
package com.norsavan.android.app.ui.module.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MyListViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static MyListViewModelKeySet create() {
    // The factory holds no state, so every create call returns the same shared instance.
    return SingletonHolder.getInstance();
  }

  public static String provideKeySet() {
    // Fails if the module's provider method returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(
        MyListViewModelModule.MyListViewModelKeyModule.provideViewModelKey());
  }

  public static final class SingletonHolder {
    public static final MyListViewModelKeySet INSTANCE = new MyListViewModelKeySet();

    public static MyListViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
