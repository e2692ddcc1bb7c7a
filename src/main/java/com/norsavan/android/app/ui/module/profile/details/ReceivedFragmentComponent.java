package com.norsavan.android.app.ui.module.profile.details;

import ta.c;

@fb.a_2(
    topLevelClass = ReceivedFragment.class
)
@hb.e
@ra.e({
    c.class
})
public interface ReceivedFragmentComponent {
  // Called by Hilt_ReceivedFragment.injectOnce after it casts the component.
  void inject(ReceivedFragment fragment);
}
