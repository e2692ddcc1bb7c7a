/*
 * Activity-component entry point through which VideoPlayerActivity gets its members injected;
 * OriginatingElement ties it to that activity class.
 */
package com.norsavan.android.app.ui.module.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so the injected objects come from that activity's own component.
 */
@OriginatingElement(topLevelClass = VideoPlayerActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoPlayerActivityInjector {
  /** Called once per activity from Hilt_VideoPlayerActivity.inject(), behind its injected flag. */
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
