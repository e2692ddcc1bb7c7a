/*
 * Hilt entry point installed in the activity component; Hilt_EpisodeUnlockedActivity.inject()
 * casts the generated component to it to inject EpisodeUnlockedActivity.
 */
package com.norsavan.android.app.ui.module.profile.unlocked;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = EpisodeUnlockedActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface EpisodeUnlockedComponent {
  void inject(EpisodeUnlockedActivity activity);
}
