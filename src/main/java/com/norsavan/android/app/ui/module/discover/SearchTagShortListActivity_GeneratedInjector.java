/*
 * Declares the activity-component entry point through which
 * Hilt_SearchTagShortListActivity.inject() passes a SearchTagShortListActivity in for field
 * injection.
 */
package com.norsavan.android.app.ui.module.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchTagShortListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchTagShortListActivity_GeneratedInjector {
  void injectSearchTagShortListActivity(SearchTagShortListActivity activity);
}
