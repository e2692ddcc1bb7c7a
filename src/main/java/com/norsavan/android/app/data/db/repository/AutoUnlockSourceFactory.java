/*
 * Dagger factory that builds an AutoUnlockSource around the AutoUnlockDao its provider supplies.
 * The Singleton scope metadata tells Dagger to share one instance.
 */
package com.norsavan.android.app.data.db.repository;

import com.norsavan.android.app.data.db.dao.AutoUnlockDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoUnlockSourceFactory implements Factory<AutoUnlockSource> {
  public final Provider<AutoUnlockDao> daoProvider;

  public AutoUnlockSourceFactory(Provider<AutoUnlockDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AutoUnlockSource get() {
    // Each call fetches a DAO and builds a new source; any sharing comes from the scoping around
    // this factory.
    return newInstance(daoProvider.get());
  }

  public static AutoUnlockSourceFactory create(Provider<AutoUnlockDao> daoProvider) {
    return new AutoUnlockSourceFactory(daoProvider);
  }

  /**
   * Static, so code that already holds a DAO can build a source without a factory object.
   */
  public static AutoUnlockSource newInstance(AutoUnlockDao dao) {
    return new AutoUnlockSource(dao);
  }
}
