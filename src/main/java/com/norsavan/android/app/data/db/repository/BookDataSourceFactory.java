/*
 * Dagger factory that turns the BookDao from its provider into a BookDataSource. The Singleton
 * scope metadata lets the component reuse a single instance.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.BookDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BookDataSourceFactory implements Factory<BookDataSource> {
  public final Provider<BookDao> daoProvider;

  public BookDataSourceFactory(Provider<BookDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BookDataSource get() {
    // Builds a new source per call; reuse depends on the scoping around this factory.
    return newInstance(daoProvider.get());
  }

  public static BookDataSourceFactory create(Provider<BookDao> daoProvider) {
    return new BookDataSourceFactory(daoProvider);
  }

  /**
   * Static builder, usable directly when a BookDao is already at hand.
   */
  public static BookDataSource newInstance(BookDao dao) {
    return new BookDataSource(dao);
  }
}
