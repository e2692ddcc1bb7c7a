/*
 * key() returns EpisodeUnlockedViewModelKeySet.keySet() directly, with no caching, checks or
 * state.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

/** The view model key that EpisodeUnlockedViewModelKeySet provides, as the component's key set lists it. */
public final class EpisodeUnlockedViewModelKeySet_HiltModule {
  public static String key() {
    return EpisodeUnlockedViewModelKeySet.keySet();
  }
}
