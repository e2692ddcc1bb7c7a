/*
 * Declares the fragment-component entry point through which Hilt_TopTabFragment.inject() passes a
 * TopTabFragment in for field injection.
 */
package com.norsavan.android.app.ui.module.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TopTabFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TopTabFragment_GeneratedInjector {
  void injectTopTabFragment(TopTabFragment fragment);
}
