/*
 * Serializable task record in which taskId defaults to empty and taskTime defaults to zero.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class GameTaskData(
    val taskId: String = "",
    val taskTime: Long = 0
) : Serializable
