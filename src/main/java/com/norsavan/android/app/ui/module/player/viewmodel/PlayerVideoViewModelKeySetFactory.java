/*
 * Supplies the string key that marks PlayerVideoViewModel as a Hilt view model, taken from
 * PlayerVideoViewModelModule's key module. create() returns one shared factory held by a nested
 * holder class.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlayerVideoViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static PlayerVideoViewModelKeySetFactory create() {
    return PlayerVideoViewModelKeySetFactory_InstanceHolder.instance();
  }

  public static String keySet() {
    // checkNotNullFromProvides throws if provide() returns null; provide() returns a fixed
    // class-name literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(PlayerVideoViewModelModule.PlayerVideoViewModelKeyModule.provide());
  }

  public static final class PlayerVideoViewModelKeySetFactory_InstanceHolder {
    public static final PlayerVideoViewModelKeySetFactory INSTANCE = new PlayerVideoViewModelKeySetFactory();

    public static PlayerVideoViewModelKeySetFactory instance() {
      return INSTANCE;
    }
  }
}
