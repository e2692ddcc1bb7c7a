/*
 * Hilt entry point installed in the activity component; Hilt_RechargeRecordActivity.inject() casts
 * the generated component to it to inject RechargeRecordActivity.
 */
package com.norsavan.android.app.ui.module.profile.recharge;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(topLevelClass = RechargeRecordActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface RechargeRecordComponent {
  void inject(RechargeRecordActivity activity);
}
