/*
 * Holds an adapter position with its view; a negative index means no position has been seen yet.
 */
package com.norsavan.android.app.ui.module.widget

import android.view.View

data class Item(var index:Int, var view:View?) {
    /**
     * Computed once at construction, so a later assignment to index leaves it unchanged; copy
     * builds a new instance and recomputes it.
     */
    val isNegative = index < 0

    fun isAfter(item: Item): Boolean {
        return index > item.index
    }
    fun isBefore(item: Item): Boolean {
        return index < item.index
    }
}
