/*
 * Entry point in Hilt's ActivityComponent for injecting an EditMyListActivity;
 * Hilt_EditMyListActivity casts its component to it once the context is available.
 */
package com.norsavan.android.app.ui.module.mylist.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditMyListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditMyListActivityEntryPoint {
  void injectEditMyListActivity(EditMyListActivity uiActivity);
}
