/*
 * Serializable holder for a single required text string.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class ToastContent(val text: String) : Serializable
