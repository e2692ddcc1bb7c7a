package com.norsavan.android.app.ui.module.home

import tab.TabInfo

/**
 * Mutable tab model. Position is returned as given, without validation.
 */
class TabItem(
    var title: String,
    var iconRes: Int,
    var position: Int
) : TabInfo {
    override fun getTabIconRes(): Int = iconRes

    override fun getTabTitle(): String = title

    override fun getTabPosition(): Int = position
}
