/*
 * Dagger factory producing a ChapterExposureSource from the ChapterExposureDao its provider
 * supplies. The Singleton scope metadata means the component caches one instance rather than
 * calling this each time.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.ChapterExposureDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChapterExposureSourceFactory implements Factory<ChapterExposureSource> {
  public final Provider<ChapterExposureDao> daoProvider;

  public ChapterExposureSourceFactory(Provider<ChapterExposureDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ChapterExposureSource get() {
    // No caching here: every call resolves the DAO and constructs a fresh source.
    return newInstance(daoProvider.get());
  }

  public static ChapterExposureSourceFactory create(Provider<ChapterExposureDao> daoProvider) {
    return new ChapterExposureSourceFactory(daoProvider);
  }

  /**
   * Static construction path that needs only a DAO, not a factory instance.
   */
  public static ChapterExposureSource newInstance(ChapterExposureDao dao) {
    return new ChapterExposureSource(dao);
  }
}
