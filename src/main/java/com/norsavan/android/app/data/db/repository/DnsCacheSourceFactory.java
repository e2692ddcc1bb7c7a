/*
 * Dagger factory that wraps the DnsCacheDao from its provider in a DnsCacheSource. It is marked
 * Singleton, so a single source is shared.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.DnsCacheDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DnsCacheSourceFactory implements Factory<DnsCacheSource> {
  public final Provider<DnsCacheDao> daoProvider;

  public DnsCacheSourceFactory(Provider<DnsCacheDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DnsCacheSource get() {
    // Builds a new source each time; sharing comes from Dagger's scope handling.
    return newInstance(daoProvider.get());
  }

  public static DnsCacheSourceFactory create(Provider<DnsCacheDao> daoProvider) {
    return new DnsCacheSourceFactory(daoProvider);
  }

  /**
   * Static, so a source can be built from an existing DAO without the provider.
   */
  public static DnsCacheSource newInstance(DnsCacheDao dao) {
    return new DnsCacheSource(dao);
  }
}
