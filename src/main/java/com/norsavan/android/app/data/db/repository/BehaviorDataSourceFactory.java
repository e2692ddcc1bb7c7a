/*
 * Dagger factory that wraps the BehaviorDao from its provider in a BehaviorDataSource. It is
 * marked Singleton-scoped, so the component keeps one shared result.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.BehaviorDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BehaviorDataSourceFactory implements Factory<BehaviorDataSource> {
  public final Provider<BehaviorDao> daoProvider;

  public BehaviorDataSourceFactory(Provider<BehaviorDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BehaviorDataSource get() {
    // Builds a new source on every call and leaves caching to Dagger's scoped wrapper.
    return newInstance(daoProvider.get());
  }

  public static BehaviorDataSourceFactory create(Provider<BehaviorDao> daoProvider) {
    return new BehaviorDataSourceFactory(daoProvider);
  }

  /**
   * get() routes through here, so construction logic lives in one place.
   */
  public static BehaviorDataSource newInstance(BehaviorDao dao) {
    return new BehaviorDataSource(dao);
  }
}
