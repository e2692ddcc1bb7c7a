/*
 * Dagger factory that builds a ReadingSplitDataSource around the ReadingSplitDao from its
 * provider. It is Singleton-scoped, so the component reuses one instance for every injection.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.ReadingSplitDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReadingSplitDataSourceFactory implements Factory<ReadingSplitDataSource> {
  public final Provider<ReadingSplitDao> daoProvider;

  public ReadingSplitDataSourceFactory(Provider<ReadingSplitDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ReadingSplitDataSource get() {
    // A fresh source is created per call; any reuse comes from Dagger's scoping.
    return newInstance(daoProvider.get());
  }

  public static ReadingSplitDataSourceFactory create(Provider<ReadingSplitDao> daoProvider) {
    return new ReadingSplitDataSourceFactory(daoProvider);
  }

  /**
   * Static, so a source can be made from an already-obtained DAO.
   */
  public static ReadingSplitDataSource newInstance(ReadingSplitDao dao) {
    return new ReadingSplitDataSource(dao);
  }
}
