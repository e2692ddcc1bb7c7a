/*
 * Serializable event payload whose four fields are all required and non-null, with params mapping
 * strings to strings.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class EventData(
    val analyticsType: List<String>,
    val callback: String,
    val name: String,
    val params: Map<String, String>
) : Serializable
