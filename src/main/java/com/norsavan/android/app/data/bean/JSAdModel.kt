/*
 * Serializable wrapper that nests one required AdData under its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class JSAdModel(val data: AdData) : Serializable
