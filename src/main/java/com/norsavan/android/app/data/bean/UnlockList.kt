/*
 * Holds one chapter entry of an unlock list, with a mutable purchasedKind.
 */
package com.norsavan.android.app.data.bean

data class UnlockList(
    val chapterOrder: Int,
    val chapterTitle: String?,
    val createTime: String?,
    val secret: String?,
    val playerUrl: String?,
    var purchasedKind: Int?
)
