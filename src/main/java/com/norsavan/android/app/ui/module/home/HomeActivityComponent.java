/*
 * Entry point installed in the activity component. Hilt_HomeActivity.inject() casts the component
 * to this type and calls inject to set the activity's fields.
 */
package com.norsavan.android.app.ui.module.home;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeActivityComponent {
  void inject(HomeActivity activity);
}
