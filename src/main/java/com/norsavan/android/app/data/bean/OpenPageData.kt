/*
 * Serializable request to open a page, holding callback, type and nested page params.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class OpenPageData(
    val callback: String = "",
    val params: OpenPageParams,
    val type: String = ""
) : Serializable
