/*
 * Holds min and max bounds together with a mutable selection flag that defaults to false.
 */
package com.norsavan.android.app.data.bean

data class EpNumTitleBean(
    val min: Int,
    val max: Int,
    var isSelect: Boolean = false
)
