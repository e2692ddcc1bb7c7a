/*
 * Runtime-retained annotation for functions and property accessors. It carries a cache mode, an
 * expiry in milliseconds and a store selector. The store values are the ones
 * NetWorkCacheFactory.getCache switches on.
 */
package com.norsavan.android.app.data.network.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cache(
    val cacheType: Int = TYPE_DEFAULT,
    val expireTime: Long = 604800000L, // 过期时间, 默认 7 天, 单位ms
    val store: Int = STORE_NORMAL
) {
    /**
     * Mode and store constants reuse the numbers 0 to 2, so a value only has meaning within its
     * own field.
     */
    companion object {
        const val TYPE_DEFAULT: Int = 0
        const val TYPE_CACHE_ASYNC_REQUEST: Int = 1
        const val TYPE_NETWORK: Int = 2
        const val STORE_NORMAL: Int = 0
        const val STORE_BOOK: Int = 1
        const val STORE_USER: Int = 2
    }
}
