/*
 * Provides the ReceivedViewModel key string as a Factory, reading it from the module's key() and
 * refusing null. A single instance lives in the nested holder, and create() returns it.
 */
package com.norsavan.android.app.ui.module.profile.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ReceivedKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static ReceivedKeySetProvider create() {
    return ReceivedKeySetHolder.getInstance();
  }

  public static String key() {
    // A null from the @Provides method raises an exception here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(ReceivedViewModelModule.ReceivedViewModelKey.key());
  }

  public static final class ReceivedKeySetHolder {
    public static final ReceivedKeySetProvider INSTANCE = new ReceivedKeySetProvider();

    public static ReceivedKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
