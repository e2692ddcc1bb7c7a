/*
 * Entry point in the activity component that injects the fields of a TaskCenterActivity;
 * Hilt_TaskCenterActivity.inject calls it after casting its component.
 */
package com.norsavan.android.app.ui.module.taskcenter;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TaskCenterActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface TaskCenterActivityComponent {
  void inject(TaskCenterActivity taskCenterActivity);
}
