/*
 * Entry point in the activity component that injects the fields of a SplashActivity;
 * Hilt_SplashActivity.inject reaches it by casting the component.
 */
package com.norsavan.android.app.ui.module.splash;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SplashActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SplashActivityComponent {
  void inject(SplashActivity splashActivity);
}
