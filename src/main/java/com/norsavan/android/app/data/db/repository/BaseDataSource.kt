package com.norsavan.android.app.data.db.repository

import app.account.AccountInfo
import com.norsavan.android.app.common.util.CommonUtils

open class BaseDataSource {
    /**
     * userId and currentTime are read on each call, so each read fetches a fresh value rather than
     * one fixed at construction.
     */
    open fun getUserId(): String = AccountInfo.getUserId()
    fun getCurrentTime(): Long = CommonUtils.getCurrentTimeMillis()
}
