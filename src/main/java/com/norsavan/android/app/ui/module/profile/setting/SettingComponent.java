/*
 * Hilt entry point in the activity component; Hilt_SettingActivity.inject() casts the generated
 * component to it to inject SettingActivity.
 */
package com.norsavan.android.app.ui.module.profile.setting;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(topLevelClass = SettingActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SettingComponent {
  void inject(SettingActivity activity);
}
