/*
 * Supplies, as a Dagger Factory of String, the NodeMoreListStyleFiveViewModel class name returned
 * by its module's key-set provider, through one shared instance.
 */
package com.norsavan.android.app.ui.module.discover.more;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NodeMoreListStyleFiveViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return keySetValue();
  }

  public static NodeMoreListStyleFiveViewModelKeySet_Factory create() {
    return NodeMoreListKeySetHolder.getInstance();
  }

  public static String keySetValue() {
    // checkNotNullFromProvides throws NullPointerException if the provider returns null, so no
    // null entry reaches the key set.
    return Preconditions.checkNotNullFromProvides(NodeMoreListStyleFiveViewModelModule.NodeMoreListStyleFiveViewModelKey.viewModelClassName());
  }

  // Holds the shared instance, created on first use.
  public static final class NodeMoreListKeySetHolder {
    /**
     * The factory holds no state, so this one instance serves every create() call.
     */
    public static final NodeMoreListStyleFiveViewModelKeySet_Factory INSTANCE = new NodeMoreListStyleFiveViewModelKeySet_Factory();

    public static NodeMoreListStyleFiveViewModelKeySet_Factory getInstance() {
      return INSTANCE;
    }
  }
}
