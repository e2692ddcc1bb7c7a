package com.norsavan.android.app.ui.module.taskcenter;

import hb.e;

import ta.c;

@e
@fb.a_2(
    topLevelClass = TaskCenterFragment.class
)
@ra.e(c.class)
public interface TaskCenterFragmentComponent {
  /**
   * Fills TaskCenterFragment's injected members. Hilt_TaskCenterFragment.inject calls it once per
   * instance.
   */
  void inject(TaskCenterFragment taskCenterFragment);
}
