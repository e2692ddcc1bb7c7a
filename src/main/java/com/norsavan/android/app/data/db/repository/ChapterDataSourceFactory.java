/*
 * Dagger factory that constructs a ChapterDataSource from the ChapterDao its provider yields. It
 * is Singleton-scoped, so one shared source is kept by the component.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.ChapterDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChapterDataSourceFactory implements Factory<ChapterDataSource> {
  public final Provider<ChapterDao> daoProvider;

  public ChapterDataSourceFactory(Provider<ChapterDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ChapterDataSource get() {
    // Each invocation asks the provider for a DAO and makes a new source.
    return newInstance(daoProvider.get());
  }

  public static ChapterDataSourceFactory create(Provider<ChapterDao> daoProvider) {
    return new ChapterDataSourceFactory(daoProvider);
  }

  /**
   * Shared by get() and by generated code that holds a DAO directly.
   */
  public static ChapterDataSource newInstance(ChapterDao dao) {
    return new ChapterDataSource(dao);
  }
}
