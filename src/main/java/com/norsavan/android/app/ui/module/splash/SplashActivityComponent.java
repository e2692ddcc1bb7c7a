package com.norsavan.android.app.ui.module.splash;

import hb.e;

@e
@fb.a_2(
    topLevelClass = SplashActivity.class
)
@ra.e(ta.a_2.class)
public interface SplashActivityComponent {
  /**
   * Fills SplashActivity's injected members. Hilt_SplashActivity.inject calls it once per
   * instance.
   */
  void inject(SplashActivity splashActivity);
}
