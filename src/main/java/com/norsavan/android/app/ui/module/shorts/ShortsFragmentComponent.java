package com.norsavan.android.app.ui.module.shorts;

import fb.a_2;

import ta.c;

/**
 * The single member-injection entry for ShortsFragment. Hilt_ShortsFragment casts g() to this type
 * before injecting.
 */
@a_2(
    topLevelClass = ShortsFragment.class
)
@hb.e
@ra.e(c.class)
public interface ShortsFragmentComponent {
  void inject(ShortsFragment fragment);
}
