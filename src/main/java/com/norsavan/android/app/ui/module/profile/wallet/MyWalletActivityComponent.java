/*
 * Declares the ActivityComponent entry point that Hilt_MyWalletActivity.inject() casts its
 * component to and calls with the activity.
 */
package com.norsavan.android.app.ui.module.profile.wallet;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MyWalletActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface MyWalletActivityComponent {
  void inject(MyWalletActivity activity);
}
