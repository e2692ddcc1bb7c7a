/*
 * Declares the FragmentComponent entry point that Hilt_ShortsFragment.inject() casts its component
 * to and calls with the fragment.
 */
package com.norsavan.android.app.ui.module.shorts;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = ShortsFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(FragmentComponent.class)
public interface ShortsFragmentComponent {
  void inject(ShortsFragment fragment);
}
