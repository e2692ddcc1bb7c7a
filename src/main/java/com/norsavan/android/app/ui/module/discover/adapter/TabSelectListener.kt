/*
 * Records each newly selected tab position into the counter the caller shares, and moves the
 * custom view. TopTabAdapter sets it on the tab gaining selection, and the losing tab's is removed
 * so it falls back to its plain text.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import com.google.android.material.tabs.TabLayout
import java.util.concurrent.atomic.AtomicInteger

/** Keeps the selected tab of a style-5 row in [currentTab]; only the selected tab has the bold custom view. */
class TabSelectListener(private val currentTab: AtomicInteger, private val adapter: TopTabAdapter) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        currentTab.set(tab.position)
        adapter.setTabCustomView(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView = null
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
