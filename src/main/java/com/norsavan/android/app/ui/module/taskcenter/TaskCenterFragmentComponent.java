/*
 * Entry point in the fragment component that injects the fields of a TaskCenterFragment;
 * Hilt_TaskCenterFragment.inject calls it once per fragment instance.
 */
package com.norsavan.android.app.ui.module.taskcenter;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TaskCenterFragment.class
)
@dagger.hilt.InstallIn(FragmentComponent.class)
public interface TaskCenterFragmentComponent {
  void inject(TaskCenterFragment taskCenterFragment);
}
