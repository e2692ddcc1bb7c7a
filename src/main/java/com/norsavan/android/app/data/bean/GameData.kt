/*
 * Serializable payload that pairs a required GameTaskData with string fields that default to
 * empty.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class GameData(
    val task: GameTaskData,
    val adSpace: String = "",
    val callback: String = "",
    val type: String = "",
    val actionName: String = ""
) : Serializable
