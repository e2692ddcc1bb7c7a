/*
 * Exposes the ReceivedDetailViewModel key as a Factory of String, taken from the module's key()
 * and checked for null. The nested holder keeps one instance, which create() returns every time.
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
public final class ReceivedDetailKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static ReceivedDetailKeySetProvider create() {
    return ReceivedDetailKeySetHolder.getInstance();
  }

  public static String key() {
    // Throws if key() returns null, so get() and key() both yield a non-null string.
    return Preconditions.checkNotNullFromProvides(ReceivedDetailViewModelModule.ReceivedDetailViewModelKey.key());
  }

  public static final class ReceivedDetailKeySetHolder {
    public static final ReceivedDetailKeySetProvider INSTANCE = new ReceivedDetailKeySetProvider();

    public static ReceivedDetailKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
