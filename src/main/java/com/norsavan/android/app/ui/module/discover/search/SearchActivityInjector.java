/*
 * Entry point installed in the activity component; Hilt_SearchActivity casts its generated
 * component to this type and calls inject once per activity instance.
 */
package com.norsavan.android.app.ui.module.discover.search;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(topLevelClass = SearchActivity.class)
@GeneratedEntryPoint
public interface SearchActivityInjector {
    void inject(SearchActivity activity);
}
