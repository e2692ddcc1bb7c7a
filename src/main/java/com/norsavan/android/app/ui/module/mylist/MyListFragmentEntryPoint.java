/*
 * Entry point in Hilt's FragmentComponent whose method injects a MyListFragment;
 * Hilt_MyListFragment casts its component to this to inject.
 */
package com.norsavan.android.app.ui.module.mylist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyListFragmentEntryPoint {
  void injectMyListFragment(MyListFragment uiFragment);
}
