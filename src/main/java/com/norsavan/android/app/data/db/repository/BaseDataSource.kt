package com.norsavan.android.app.data.db.repository

import app.account.AccountInfo
import com.norsavan.android.app.common.util.CommonUtils

open class BaseDataSource {
    /**
     * userId and currentTime are getters, so each read fetches a fresh value rather than one fixed
     * at construction.
     */
    open val userId: String get() = AccountInfo.getUserId()
    val currentTime: Long get() = CommonUtils.getCurrentTimeMillis()
}
