package com.norsavan.android.app.data.bean

import com.norsavan.android.app.data.db.entity.Chapter

data class TOCListModel(
    var updateStamp : String = "",
    var expireTime  : Long = 0L ,
    var resourceType : Int = 1,
    var chapters  : MutableList<Chapter>? = ArrayList()
){

    // The table of contents is always treated as still valid.
    fun validTime() : Boolean {
        // expireTime is ignored, so cached contents never expire here.
        return true
    }

    /**
     * A null chapters list counts as zero, so callers never need a null check.
     */
    fun getChaptersSize() : Int {
        return chapters?.size ?: 0
    }
}
