/*
 * Dagger factory that builds an HttpLogInfoDataSource from the HttpLogDao its provider supplies.
 * Its Singleton scope metadata lets the component hold one shared instance.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.HttpLogDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpLogInfoDataSourceFactory implements Factory<HttpLogInfoDataSource> {
  public final Provider<HttpLogDao> daoProvider;

  public HttpLogInfoDataSourceFactory(Provider<HttpLogDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public HttpLogInfoDataSource get() {
    // Resolves the DAO and constructs a new source on every call.
    return newInstance(daoProvider.get());
  }

  public static HttpLogInfoDataSourceFactory create(Provider<HttpLogDao> daoProvider) {
    return new HttpLogInfoDataSourceFactory(daoProvider);
  }

  /**
   * Static entry point used by get() and by callers holding a DAO directly.
   */
  public static HttpLogInfoDataSource newInstance(HttpLogDao dao) {
    return new HttpLogInfoDataSource(dao);
  }
}
