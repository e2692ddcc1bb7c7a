/*
 * Serializable envelope that nests one ToastContent under its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class ToastContentModel(val data: ToastContent) : Serializable
