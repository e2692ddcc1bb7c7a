/*
 * Entry point through which the fragment component injects ReceivedFragment's fields.
 */
package com.norsavan.android.app.ui.module.profile.details;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReceivedFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({
    FragmentComponent.class
})
public interface ReceivedFragmentComponent {
  // Called from Hilt_ReceivedFragment.injectOnce() after the cast.
  void inject(ReceivedFragment fragment);
}
