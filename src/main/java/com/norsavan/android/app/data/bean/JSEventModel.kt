/*
 * Serializable wrapper that nests one required EventData under its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class JSEventModel(val data: EventData) : Serializable
