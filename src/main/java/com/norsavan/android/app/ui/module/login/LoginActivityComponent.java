package com.norsavan.android.app.ui.module.login;

import hilt.InstallIn;

import hiltcodegen.OriginatingElement;

import hiltcomponents.ActivityComponent;

import hiltinternal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityComponent {
  void inject(LoginActivity activity);
}
