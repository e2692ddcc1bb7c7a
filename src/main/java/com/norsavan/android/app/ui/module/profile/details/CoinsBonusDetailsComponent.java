/*
 * Entry point through which the activity component injects CoinsBonusDetailsActivity's fields.
 */
package com.norsavan.android.app.ui.module.profile.details;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CoinsBonusDetailsActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({
    dagger.hilt.android.components.ActivityComponent.class
})
public interface CoinsBonusDetailsComponent {
  // Called from Hilt_CoinsBonusDetailsActivity.inject() after the cast.
  void inject(CoinsBonusDetailsActivity activity);
}
