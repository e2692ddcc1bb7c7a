/*
 * Entry point through which the fragment component injects ConsumedFragment's fields.
 */
package com.norsavan.android.app.ui.module.profile.details;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ConsumedFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({
    FragmentComponent.class
})
public interface ConsumedFragmentComponent {
  // Called from Hilt_ConsumedFragment.injectOnce() after the cast.
  void inject(ConsumedFragment fragment);
}
