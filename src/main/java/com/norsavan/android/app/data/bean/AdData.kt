/*
 * Serializable ad payload whose four fields default to empty strings when they are not passed.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class AdData(
    val adSpace: String = "",
    val callback: String = "",
    val type: String = "",
    val actionName: String = "",
) : Serializable
