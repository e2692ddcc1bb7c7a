/*
 * Serializable wrapper that carries one integer result value.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class ReadTime(val result : Int) : Serializable
