package com.norsavan.android.app.ui.module.profile.wallet;

import fb.a_2;

/**
 * The single member-injection entry for MyWalletActivity. Hilt_MyWalletActivity casts g() to this
 * type.
 */
@a_2(
    topLevelClass = MyWalletActivity.class
)
@hb.e
@ra.e(ta.a_2.class)
public interface MyWalletActivityComponent {
  void inject(MyWalletActivity activity);
}
