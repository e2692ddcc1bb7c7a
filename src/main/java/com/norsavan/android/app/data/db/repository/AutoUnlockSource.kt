/*
 * Keeps one auto-unlock setting per user, stored as an AutoUnlock row whose book sku is the fixed
 * GLOBAL_BOOK_SKU_ID rather than a real book. toggleLockSwitch reads that row through getUnlock,
 * then flips it or creates it, and upserts it. observeUnlock exposes the same row as a Flow for
 * live updates.
 */
package com.norsavan.android.app.data.db.repository

import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.AutoUnlockDao
import com.norsavan.android.app.data.db.entity.AutoUnlock
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

/**
 * 自动解锁数据源
 */
@Singleton
class AutoUnlockSource @Inject constructor(
    private val dao: AutoUnlockDao
) : BaseDataSource() {

    companion object {
        const val GLOBAL_BOOK_SKU_ID = "global_book"

        @get:JvmName("instanceValue")
        val instance: AutoUnlockSource by lazy(LazyThreadSafetyMode.NONE) {
            AutoUnlockSource(AppDatabase.getDatabase().getAutoUnlockDao())
        }

        @JvmStatic
        fun getInstance(): AutoUnlockSource = instance
    }

    /**
     * 切换自动解锁状态
     */
    fun toggleLockSwitch() {
        val unlock = getUnlock()?.also {
            it.lockSwitch = !it.lockSwitch
            it.updateTime = getCurrentTime()
        } ?: AutoUnlock().apply {
            lockSwitch = false
            userId = getUserId()
            bookSkuId = GLOBAL_BOOK_SKU_ID
            updateTime = getCurrentTime()
        }
        dao.upsertAndGetId(unlock)
    }

    /**
     * 获取自动解锁配置
     */
    fun getUnlock(): AutoUnlock? {
        return dao.findByUserAndSku(getUserId(), GLOBAL_BOOK_SKU_ID)
    }

    /**
     * 观察自动解锁配置
     */
    fun observeUnlock(): Flow<AutoUnlock?> {
        return dao.observeByUserAndSku(getUserId(), GLOBAL_BOOK_SKU_ID)
    }
}
