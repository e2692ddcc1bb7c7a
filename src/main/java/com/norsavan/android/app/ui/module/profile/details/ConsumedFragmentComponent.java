package com.norsavan.android.app.ui.module.profile.details;

import ta.c;

@fb.a_2(
    topLevelClass = ConsumedFragment.class
)
@hb.e
@ra.e({
    c.class
})
public interface ConsumedFragmentComponent {
  // Called by Hilt_ConsumedFragment.injectOnce after it casts the component.
  void inject(ConsumedFragment fragment);
}
