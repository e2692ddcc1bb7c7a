/*
 * Supplies TDZWorker instances through Dagger's Factory interface, building a new worker on every
 * get() call while all callers share one stateless factory object.
 */
package com.norsavan.android.app.ui.module.player.work;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TdzWorkerFactory implements Factory<TDZWorker> {
  @Override
  public TDZWorker get() {
    return newInstance();
  }

  public static TdzWorkerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TDZWorker newInstance() {
    return new TDZWorker();
  }

  /**
   * Holds the single factory that create() returns; the factory keeps no state, so one shared
   * object serves every caller.
   */
  public static final class InstanceHolder {
    public static final TdzWorkerFactory INSTANCE = new TdzWorkerFactory();

    public static TdzWorkerFactory getInstance() {
      return INSTANCE;
    }
  }
}
