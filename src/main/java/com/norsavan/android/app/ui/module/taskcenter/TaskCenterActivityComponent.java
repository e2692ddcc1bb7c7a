package com.norsavan.android.app.ui.module.taskcenter;

import hb.e;

@e
@fb.a_2(
    topLevelClass = TaskCenterActivity.class
)
@ra.e(ta.a_2.class)
public interface TaskCenterActivityComponent {
  /**
   * Fills TaskCenterActivity's injected members. Hilt_TaskCenterActivity.inject calls it once per
   * instance.
   */
  void inject(TaskCenterActivity taskCenterActivity);
}
