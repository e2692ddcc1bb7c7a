/*
 * Entry point through which the activity component injects ReceivedDetailActivity's fields.
 */
package com.norsavan.android.app.ui.module.profile.details;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReceivedDetailActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({
    dagger.hilt.android.components.ActivityComponent.class
})
public interface ReceivedDetailActivityComponent {
  // Called from Hilt_ReceivedDetailActivity.inject() after the cast.
  void inject(ReceivedDetailActivity activity);
}
