/*
 * Entry point that Hilt adds to the view component so that a VideoPlayerView can request its field
 * injection.
 */
package com.norsavan.android.app.ui.module.player.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoPlayerView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface VideoPlayerViewComponent {
  /**
   * Called by Hilt_VideoPlayerView.inject() with the view being built.
   */
  void injectMembers(VideoPlayerView videoPlayerView);
}
