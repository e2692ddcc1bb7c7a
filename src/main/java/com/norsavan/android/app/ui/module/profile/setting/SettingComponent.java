package com.norsavan.android.app.ui.module.profile.setting;

import fb.a_2;

@hb.e
@a_2(topLevelClass = SettingActivity.class)
@ra.e(ta.a_2.class)
public interface SettingComponent {
  /**
   * Fills the activity's members. Reached through the base class inject(), which guards it.
   */
  void inject(SettingActivity activity);
}
