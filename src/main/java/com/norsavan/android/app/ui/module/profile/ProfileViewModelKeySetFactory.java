/*
 * Supplies the profile view model's key string for Hilt's view-model key set, tagged with the
 * HiltViewModelMap.KeySet qualifier. get() and provideKeySet() both read the key from
 * ProfileViewModelKeyModule, and one stateless factory instance is shared through InstanceHolder.
 */
package com.norsavan.android.app.ui.module.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ProfileViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // Rejects a null from the provider method, so no null enters the key set.
    return Preconditions.checkNotNullFromProvides(ProfileViewModelModule.ProfileViewModelKeyModule.provideViewModelKey());
  }

  public static final class InstanceHolder {
    public static final ProfileViewModelKeySetFactory INSTANCE = new ProfileViewModelKeySetFactory();

    public static ProfileViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
