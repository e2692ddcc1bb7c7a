/*
 * Stores each search under its own key in a private preferences file, and getAll returns every
 * stored pair. Writes use apply, so the in-memory map updates at once and the disk write follows
 * asynchronously.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.content.SharedPreferences

/** Search history in its own preferences file, one entry per key. */
object SearchHistoryStore {
    private const val FILE = "search_history"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getAll(context: Context): Map<String, *> = prefs(context).all

    /**
     * A null value removes the key instead of storing null.
     */
    @JvmStatic
    fun put(context: Context, key: String?, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    @JvmStatic
    fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
