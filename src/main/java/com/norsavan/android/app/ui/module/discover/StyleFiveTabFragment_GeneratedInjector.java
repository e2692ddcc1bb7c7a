/*
 * Declares the fragment-component entry point through which Hilt_StyleFiveTabFragment.inject()
 * passes a StyleFiveTabFragment in for field injection.
 */
package com.norsavan.android.app.ui.module.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StyleFiveTabFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StyleFiveTabFragment_GeneratedInjector {
  void injectStyleFiveTabFragment(StyleFiveTabFragment fragment);
}
