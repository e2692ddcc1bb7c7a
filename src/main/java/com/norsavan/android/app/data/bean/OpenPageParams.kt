/*
 * Serializable page settings: header, title, transparency and URL are required, while origin and
 * right-side options default to empty or off.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class OpenPageParams(
    val hasHeader: Boolean,
    val title: String,
    val transparent: Boolean,
    val url: String,
    val from: String = "",
    val showRightIcon: Boolean = false,
    val showRightTxt: String = ""
) : Serializable
