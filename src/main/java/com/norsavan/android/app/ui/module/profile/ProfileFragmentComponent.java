/*
 * Entry point through which the fragment component injects ProfileFragment's fields.
 */
package com.norsavan.android.app.ui.module.profile;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = ProfileFragment.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn({
    FragmentComponent.class
})
public interface ProfileFragmentComponent {
  // Called from Hilt_ProfileFragment.injectOnce() after casting the fragment's component to this
  // type.
  void inject(ProfileFragment fragment);
}
