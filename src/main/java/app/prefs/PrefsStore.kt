/*
 * Keeps app settings in SharedPreferences files picked from the key itself. Each typed getter and
 * each writer passes the same key to two helpers. resolveKey yields the entry name by dropping any
 * "file:" prefix and adding the user name to "_b_u_" keys, and getPrefsFor picks the file from the
 * text before the colon. getPrefs opens each file once and keeps it in PREFS_CACHE. putCacheObject
 * and getCacheObject add JSON conversion on top of the string path.
 */
package app.prefs

import app.account.AccountInfo
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.SparseArray
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.common.util.StringUtils
import logging.Logger2
import app.prefs.PrefKeys.NORSAVAN_SP_NAME
import app.prefs.PrefKeys.BOOK_SETTING_PREFIX
import app.prefs.PrefKeys.BUID_ID_SUFFIX
import app.prefs.PrefKeys.BUID_SUFFIX
import app.prefs.PrefKeys.CACHE_DATA_PREFIX
import app.prefs.PrefKeys.NORMAL_SP_NAME
import kotlin.jvm.JvmStatic

object PrefsStore {

    private const val MASTER_KEY_ALIAS = "_repo_security_master_key_"
    private val USER_PREFS_NAMES = listOf("norsavan_user")
    private val PREFS_CACHE = SparseArray<SharedPreferences>()

    /**
     * In these shortcuts, missing entries read as false, 0, 0L, 0f, an empty string or an empty
     * set. getCacheObject treats the empty string as a missing entry.
     */
    @JvmStatic fun getBooleanDefault(key: String): Boolean = getBoolean(key, false)
    @JvmStatic fun getIntDefault(key: String): Int = getInt(key, 0)
    @JvmStatic fun getLongDefault(key: String): Long = getLong(key, 0L)
    @JvmStatic fun getFloatDefault(key: String): Float = getFloat(key, 0f)
    @JvmStatic fun getCacheString(key: String): String? = getString(key, "")
    @JvmStatic fun getStringSetOrEmpty(key: String): Set<String>? = getStringSet(key, HashSet<String>())

    /**
     * Only String, Long, Int, Boolean and Float values are written, and null, Double or any other
     * type is logged and dropped. Failures are logged, not thrown. Each write goes through
     * apply(), so later reads see it at once while it reaches disk in the background.
     */
    @JvmStatic
    fun putValue(key: String, value: Any?) {
        try {
            // The entry name and the file both come from the original key. For example,
            // "norsavan_user:user_id" gives the entry "user_id" in the file "norsavan_user".
            val importantKey = resolveKey(key)
            when (value) {
                is String -> getPrefsFor(key).edit().putString(importantKey, value).apply()
                is Long -> getPrefsFor(key).edit().putLong(importantKey, value).apply()
                is Int -> getPrefsFor(key).edit().putInt(importantKey, value).apply()
                is Boolean -> getPrefsFor(key).edit().putBoolean(importantKey, value).apply()
                is Float -> getPrefsFor(key).edit().putFloat(importantKey, value).apply()
                else -> Logger2.warn("请输入合法类型参数")
            }
        } catch (e: Exception) {
            Logger2.warn("SharedPreferences 保存异常 key = $key value= $value")
            e.printStackTrace()
        }
    }

    /**
     * Removes the entry that putValue writes for the same key. For a "_b_u_" key, that is only the
     * current user name's entry.
     */
    fun remove(key: String) {
        try {
            val importantKey = resolveKey(key)
            getPrefsFor(key).edit().remove(importantKey).apply()
        } catch (e: Exception) {
            Logger2.warn("SharedPreferences 移除异常 key = $key")
            e.printStackTrace()
        }
    }

    fun putStringSet(key: String, value: Set<String>) {
        val importantKey = resolveKey(key)
        getPrefsFor(key).edit().putStringSet(importantKey, value).apply()
    }

    // Кеш-обёртки для объектов (JSON)
    fun putCacheObject(key: String, value: Any?) {
        // A key containing a colon loses its tail: "a:b" becomes the entry "a", because
        // stripPrefix keeps only the segment after the first colon.
        val cacheKey = CACHE_DATA_PREFIX + key
        // putValue stores this only when toJson2 returns a String, and any other result is logged
        // and skipped.
        putValue(cacheKey, JsonUtils.toJson2(value))
    }

    @JvmStatic
    fun <T> getCacheObject(key: String, type: Class<T>): T? {
        val cacheKey = CACHE_DATA_PREFIX + key
        val json = getCacheString(cacheKey)
        return if (json.isNullOrBlank()) null else JsonUtils.fromJson(json, type)
    }

    private fun getNormalPrefs(): SharedPreferences =
        MyApplication.globalContext.getSharedPreferences(NORMAL_SP_NAME, Context.MODE_PRIVATE)
    /**
     * An empty key has no colon, so this returns the NORSAVAN_SP_NAME file.
     */
    fun getNorsavanPrefs(): SharedPreferences = getPrefsFor("")
    /**
     * Entries in this file are the bare names after "book_setting:", such as "theme_type". Reading
     * the file directly must use those bare names, not the full constants.
     */
    fun getBookSettingPrefs(): SharedPreferences = getPrefsFor(BOOK_SETTING_PREFIX)

    /**
     * The names some callers use for getString, getBoolean, getLong and putValue.
     */
    @JvmStatic fun getString2(key: String, default: String): String? = getString(key, default)
    @JvmStatic fun getBoolean2(key: String, default: Boolean): Boolean = getBoolean(key, default)
    @JvmStatic fun getLong2(key: String, default: Long): Long = getLong(key, default)
    @JvmStatic fun put(key: String, value: Any?) = putValue(key, value)
    @JvmStatic fun setValue(key: String, value: Any?) = putValue(key, value)

    /**
     * The file that keys without a prefix live in, e.g. for change listeners.
     */
    @JvmStatic val preferences: SharedPreferences get() = getNorsavanPrefs()

    /**
     * Reading an entry with a getter of a different type than it was written with makes
     * SharedPreferences throw ClassCastException. Unlike putValue, these getters catch nothing.
     */
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        val resolvedKey = resolveKey(key)
        return getPrefsFor(key).getBoolean(resolvedKey, default)
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        val resolvedKey = resolveKey(key)
        return getPrefsFor(key).getInt(resolvedKey, default)
    }

    @JvmStatic
    fun getFloat(key: String, default: Float): Float {
        val resolvedKey = resolveKey(key)
        return getPrefsFor(key).getFloat(resolvedKey, default)
    }

    @JvmStatic
    fun getLong(key: String, default: Long): Long {
        val resolvedKey = resolveKey(key)
        return getPrefsFor(key).getLong(resolvedKey, default)
    }

    @JvmStatic
    fun getString(key: String, default: String): String? {
        val resolvedKey = resolveKey(key)
        return getPrefsFor(key).getString(resolvedKey, default)
    }

    @JvmStatic
    fun getStringSet(key: String, default: Set<String>): Set<String>? {
        val importantKey = resolveKey(key)
        return getPrefsFor(key).getStringSet(importantKey, default)
    }

    // ---- Внутренние помощники ----
    // Keys carrying the user suffix are stored per user.
    private fun resolveKey(key: String): String {
        // Worked case: "norsavan_h5:theme_b_u_" with user name "u42" goes through stripPrefix to
        // "theme_b_u_" and is stored as "theme_b_u_u42". The "_b_u_" check looks at the full key,
        // prefix included.
        var importantKey = stripPrefix(key)
        if (key.contains(BUID_SUFFIX)) {
            importantKey += AccountInfo.getUserName()
        } else if (key.contains(BUID_ID_SUFFIX)) {
            val uid = AccountInfo.getUserId()
            if (!TextUtils.isEmpty(uid)) importantKey += uid
        }
        return importantKey
    }

    /**
     * The part before the first colon names the file: "book_setting:font_size" is stored in
     * "book_setting", and a key with no colon, or an empty key, goes to NORSAVAN_SP_NAME.
     */
    private fun getPrefsFor(key: String): SharedPreferences {
        var spName = NORSAVAN_SP_NAME
        try {
            if (key.contains(":")) {
                spName = key.split(":")[0]
            }
        } catch (e: Exception) { e.printStackTrace() }
        return getPrefs(spName)
    }

    /**
     * Returns only the segment after the first colon and drops any later ones: "a:b:c" gives "b",
     * "a:" gives "", and a key without a colon comes back unchanged.
     */
    fun stripPrefix(key: String): String {
        var importantKey = key
        if (key.contains(":")) {
            importantKey = key.split(":")[1]
        }
        return importantKey
    }

    /**
     * Builds an EncryptedSharedPreferences file with a master key under MASTER_KEY_ALIAS. Entry
     * names use deterministic AES256-SIV, so the same name always maps to the same stored key, and
     * values use AES256-GCM.
     */
    private fun createEncryptedPrefs(prefsName: String): SharedPreferences {
        val masterKey = MasterKey.Builder(MyApplication.globalContext, MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            MyApplication.globalContext,
            prefsName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * On a cache miss, this opens the file through Context and stores it under the name's hash.
     * Later calls with the same name get the instance stored on the first call.
     */
    fun getPrefs(name: String): SharedPreferences {
        val finalKeyName = if (name.isBlank()) NORMAL_SP_NAME else name
        val hash = StringUtils.computeHash(finalKeyName)
        var prefs = PREFS_CACHE[hash]
        if (prefs == null) {
            prefs = try {
                MyApplication.globalContext.getSharedPreferences(name, Context.MODE_PRIVATE)
                    .also { PREFS_CACHE.put(hash, it) }
            } catch (e: Exception) {
                MyApplication.globalContext.getSharedPreferences(name, Context.MODE_PRIVATE).also {
                    PREFS_CACHE.put(hash, it)
                }
            }
        }
        return prefs
    }
}
