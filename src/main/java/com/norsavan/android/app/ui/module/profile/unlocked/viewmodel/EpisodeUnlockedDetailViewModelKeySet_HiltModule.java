/*
 * key() passes on EpisodeUnlockedDetailViewModelKeySet.keySet() unchanged; the class has no fields
 * and no other members.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.viewmodel;

/** The view model key that EpisodeUnlockedDetailViewModelKeySet provides, as the component's key set lists it. */
public final class EpisodeUnlockedDetailViewModelKeySet_HiltModule {
  public static String key() {
    return EpisodeUnlockedDetailViewModelKeySet.keySet();
  }
}
