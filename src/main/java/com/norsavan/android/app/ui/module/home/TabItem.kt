package com.norsavan.android.app.ui.module.home

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One bottom tab of the home screen: its title and its selected and unselected icons.
 */
class TabItem(
    var title: String,
    var selectedIcon: Int,
    var unselectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
