/*
 * Entry point installed in the activity component. Hilt_LoginActivity.inject() casts the component
 * to this type and calls inject to set LoginActivity's fields.
 */
package com.norsavan.android.app.ui.module.login;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityComponent {
  void inject(LoginActivity activity);
}
