package com.norsavan.android.app.ui.module.profile.recharge;

import fb.a_2;

@hb.e
@a_2(topLevelClass = RechargeRecordActivity.class)
@ra.e(ta.a_2.class)
public interface RechargeRecordComponent {
  /**
   * Fills the activity's members. Reached through the base class inject(), which guards it.
   */
  void inject(RechargeRecordActivity activity);
}
