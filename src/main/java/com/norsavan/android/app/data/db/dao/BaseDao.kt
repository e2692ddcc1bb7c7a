/*
 * Generic Room DAO base that gives each entity DAO insert, update and delete operations. Its
 * upsert helpers first insert with IGNORE and then update the rows that conflicted, all inside one
 * transaction.
 */
package com.norsavan.android.app.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class BaseDao<T> {
    /**
     * With IGNORE, a row whose primary or unique key already exists is skipped and the returned id
     * is -1. The upsert methods below rely on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnore(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAllIgnore(objList: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAllIgnoreAsync(objList: List<T>): List<Long>

    /**
     * REPLACE deletes the conflicting row and inserts the new one, unlike the upsert helpers,
     * which update the existing row in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplace(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllReplace(objList: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplaceAll(vararg objs: T)

    @Update
    abstract fun update(obj: T): Int

    @Update
    abstract fun updateAll(objList: List<T>)

    @Update
    abstract suspend fun updateAllAsync(objList: List<T>)

    @Delete
    abstract fun delete(obj: T)

    @Delete
    abstract fun deleteAll(objList: List<T>)

    @Delete
    abstract suspend fun deleteAsync(obj: T)

    @Delete
    abstract suspend fun deleteAllAsync(objList: List<T>)

    @Transaction
    open fun upsertAndGetId(obj: T): Long {
        val id = insertIgnore(obj)
        if (id == -1L) {
            return update(obj).toLong()
        } else {
            return id
        }
    }

    @Transaction
    open fun upsertAll(objList: List<T>) {
        val insertResult = insertAllIgnore(objList)
        val toUpdate = mutableListOf<T>()

        // insertResult is index-aligned with objList. For example, results [5, -1, 7] put only
        // objList[1] into toUpdate.
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                toUpdate.add(objList[i])
            }
        }
        if (toUpdate.isNotEmpty()) {
            updateAll(toUpdate)
        }
    }

    /**
     * Suspend counterpart of upsertAll, built on the async insert and update.
     */
    @Transaction
    open suspend fun insertOrUpdateAsync(objList: List<T>) {
        val insertResult = insertAllIgnoreAsync(objList)
        val toUpdate = mutableListOf<T>()
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                toUpdate.add(objList[i])
            }
        }
        if (toUpdate.isEmpty()) return
        updateAllAsync(toUpdate)
    }
}
