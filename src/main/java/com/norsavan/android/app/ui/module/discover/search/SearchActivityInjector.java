package com.norsavan.android.app.ui.module.discover.search;

import fb.a_2;

import hb.e;

@ra.e(ta.a_2.class)
@a_2(topLevelClass = SearchActivity.class)
@e
public interface SearchActivityInjector {
    /**
     * Called once per activity from Hilt_SearchActivity.inject(), behind its injected flag.
     */
    void inject(SearchActivity activity);
}
