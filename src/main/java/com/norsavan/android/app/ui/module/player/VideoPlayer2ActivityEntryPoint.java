/*
 * Entry point installed in Hilt's ActivityComponent; Hilt_VideoPlayer2Activity casts its component
 * to it to inject a VideoPlayer2Activity.
 */
package com.norsavan.android.app.ui.module.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VideoPlayer2Activity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoPlayer2ActivityEntryPoint {
  void injectVideoPlayer2Activity(VideoPlayer2Activity uiActivity);
}
