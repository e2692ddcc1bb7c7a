/*
 * Declares the activity-component entry point through which
 * Hilt_NodeMoreListStyleFiveActivity.inject() passes a NodeMoreListStyleFiveActivity in for field
 * injection.
 */
package com.norsavan.android.app.ui.module.discover.more;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NodeMoreListStyleFiveActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NodeMoreListStyleFiveActivity_GeneratedInjector {
  void injectNodeMoreListStyleFiveActivity(NodeMoreListStyleFiveActivity activity);
}
