/*
 * Serializable share payload in which every field, including num, is a required String.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class ShareProtocol(
    val callback: String, val content: String,
    val link: String,
    val title: String,
    val type: String,
    val num: String
) : Serializable
