package com.norsavan.android.app.ui.module.profile.unlocked;

import fb.a_2;

import hb.e;

@e
@a_2(topLevelClass = EpisodeUnlockedActivity.class)
@ra.e(ta.a_2.class)
public interface EpisodeUnlockedComponent {
  /**
   * Fills the activity's members. Reached through the base class inject(), which guards it.
   */
  void inject(EpisodeUnlockedActivity activity);
}
