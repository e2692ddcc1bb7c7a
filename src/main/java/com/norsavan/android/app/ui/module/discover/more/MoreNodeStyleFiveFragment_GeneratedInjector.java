/*
 * Declares the fragment-component entry point through which
 * Hilt_MoreNodeStyleFiveFragment.inject() passes a MoreNodeStyleFiveFragment in for field
 * injection.
 */
package com.norsavan.android.app.ui.module.discover.more;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MoreNodeStyleFiveFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MoreNodeStyleFiveFragment_GeneratedInjector {
  void injectMoreNodeStyleFiveFragment(MoreNodeStyleFiveFragment fragment);
}
