package com.norsavan.android.app.ui.module.profile;

import fb.a_2;

import hb.e;

import ta.c;

@a_2(
    topLevelClass = ProfileFragment.class
)
@e
@ra.e({
    c.class
})
public interface ProfileFragmentComponent {
  // Called by Hilt_ProfileFragment.injectOnce after it casts the component.
  void inject(ProfileFragment fragment);
}
