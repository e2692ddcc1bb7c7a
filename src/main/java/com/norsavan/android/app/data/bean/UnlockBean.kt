/*
 * Holds a mutable, non-null list of UnlockList entries under chapters.
 */
package com.norsavan.android.app.data.bean

data class UnlockBean(
    val chapters:MutableList<UnlockList>
)
