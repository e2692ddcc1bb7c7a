/*
 * Wraps the HTTP log DAO for inserts, deletes by key, and reads of all rows as a list or as a
 * Flow. Unlike the other sources it does not extend BaseDataSource.
 */
package com.norsavan.android.app.data.db.repository

import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.HttpLogDao
import com.norsavan.android.app.data.db.entity.HttpLogInfo
import logging.Logger2
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Singleton
class HttpLogInfoDataSource @Inject constructor(private val dao: HttpLogDao) {

    companion object {
        @get:JvmName("instanceValue")
        val instance: HttpLogInfoDataSource by lazy(LazyThreadSafetyMode.NONE) {
            HttpLogInfoDataSource(AppDatabase.getDatabase().getHttpLogDao())
        }

        @JvmStatic
        fun getInstance(): HttpLogInfoDataSource = instance

        @JvmStatic
        fun getInstanceHolder(): HttpLogInfoDataSource = instance
    }

    fun deleteByIds(keys: List<Long>) = dao.deleteByIds(keys)

    fun insertHttpLogInfo(httpLogInfo: HttpLogInfo) {
        // The write runs on a new IO-dispatcher scope, so the method returns before the row is
        // stored. Failures in the write do not reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            Logger2.log("HttpLogInfoDataSource insert url: ${httpLogInfo.url}")
            dao.insertIgnore(httpLogInfo)
        }
    }

    fun observeAll(): Flow<List<HttpLogInfo>> = dao.observeAll()

    fun getAll(): List<HttpLogInfo?>? = dao.getAll()

}
