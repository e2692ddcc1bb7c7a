/*
 * Dagger factory that hands Hilt's view model key set the EditMyListViewModel key string from
 * EditMyListViewModelKeyModule.
 */
package com.norsavan.android.app.ui.module.mylist.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditMyListViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static EditMyListViewModelKeySet create() {
    // Stateless, so one shared instance from SingletonHolder serves every create call.
    return SingletonHolder.getInstance();
  }

  public static String provideKeySet() {
    // Fails on a null key instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(
        EditMyListViewModelModule.EditMyListViewModelKeyModule.provideViewModelKey());
  }

  public static final class SingletonHolder {
    /**
     * Created when SingletonHolder is first loaded, which happens on the first create call.
     */
    public static final EditMyListViewModelKeySet INSTANCE = new EditMyListViewModelKeySet();

    public static EditMyListViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
