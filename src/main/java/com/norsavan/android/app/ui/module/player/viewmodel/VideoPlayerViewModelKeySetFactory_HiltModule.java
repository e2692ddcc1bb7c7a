/*
 * key() forwards to VideoPlayerViewModelKeySetFactory.keySet() and returns the string as it is,
 * with no caching or checks.
 */
package com.norsavan.android.app.ui.module.player.viewmodel;

/** The view model key that VideoPlayerViewModelKeySetFactory provides, as the component's key set lists it. */
public final class VideoPlayerViewModelKeySetFactory_HiltModule {
  public static String key() {
    return VideoPlayerViewModelKeySetFactory.keySet();
  }
}
