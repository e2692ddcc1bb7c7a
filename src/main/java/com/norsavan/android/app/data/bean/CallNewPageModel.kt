/*
 * Serializable wrapper that carries a single non-null OpenPageData in its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class CallNewPageModel(
    val data: OpenPageData
):Serializable
