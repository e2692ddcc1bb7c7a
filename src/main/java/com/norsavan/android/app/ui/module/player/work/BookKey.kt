/*
 * Joins the current user id, book id and type into one key string.
 */
package com.norsavan.android.app.ui.module.player.work

import app.account.AccountInfo

data class BookKey(val bookId: String?, val type: Int = 0){

    fun toKey(): String{
        return AccountInfo.getUserId() + "$bookId" +  "_$type"
    }


}
