/*
 * Passes calls straight through to BehaviorDao to record, list and delete user behavior rows.
 * Unlike the other sources, it has no base class and no per-user scoping.
 */
package com.norsavan.android.app.data.db.repository

import com.norsavan.android.app.data.db.AppDatabase
import com.norsavan.android.app.data.db.dao.BehaviorDao
import com.norsavan.android.app.data.db.entity.Behavior
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

/**
 * 用户行为数据源
 */
@Singleton
class BehaviorDataSource @Inject constructor(
    private val dao: BehaviorDao
) {

    companion object {
        @get:JvmName("instanceValue")
        val instance: BehaviorDataSource by lazy(LazyThreadSafetyMode.NONE) {
            BehaviorDataSource(AppDatabase.getDatabase().getBehaviorDao())
        }

        @JvmStatic
        fun getInstanceLazy(): BehaviorDataSource = instance
    }

    fun clearAll() {
        dao.clearBehaviors()
    }

    fun deleteById(id: Long) {
        dao.deleteById(id)
    }

    fun insertBehavior(behavior: Behavior) {
        // Goes through insertIgnore; nothing in this source upserts.
        dao.insertIgnore(behavior)
    }

    fun getAllBehaviors(): List<Behavior>? = dao.getAllBehaviors()

    /**
     * type filters the query, and the DAO's limited query decides how many rows come back.
     */
    fun getBehaviorsByType(type: Int): List<Behavior>? = dao.getAllBehaviorsLimited(type)
}
