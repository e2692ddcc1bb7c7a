/*
 * An OkHttp interceptor that serves GET requests whose Retrofit method carries @Cache from a
 * stored copy, chosen by the annotation's store type and an optional key taken from the call's
 * first argument. With cacheType 0, a non-blank stored value is returned as is. With cacheType 1,
 * it is returned too, and if it was stored more than a minute ago, it is fetched again in the
 * background through ApiFactory's noCacheClient. In every other case the request goes to the
 * network. For annotated GETs, that response is then written to the cache. Cached replies are
 * built 200 responses marked with CACHE_MESSAGE.
 */
package com.norsavan.android.app.data.network.intercepter

import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.data.bean.CacheModel
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.NetWorkCache
import com.norsavan.android.app.data.network.NetWorkCacheFactory
import com.norsavan.android.app.data.network.annotation.Cache
import com.norsavan.android.app.data.network.annotation.CacheParamsPath
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class NetWorkCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Stays true only for GET requests whose method has @Cache, and that decides the
        // write-back after the network call.
        var useCache = true
        var cache: NetWorkCache? = null
        var storeType: Int = -1
        // Stays empty unless the method also has @CacheParamsPath, so such methods share one cache
        // per store type.
        var cacheKey: String = ""
        if (request.method.equals("get", ignoreCase = true)) {
            val path = request.url.toString()
            // Retrofit tags each request it builds with an Invocation. A request without that tag
            // yields a null annotation and is never cached.
            val annotation: Cache? = request.tag(Invocation::class.java)?.method()?.getAnnotation(Cache::class.java)

            // runCatching covers a method with no arguments, where get(0) throws; the key then
            // stays empty.
            kotlin.runCatching {
                if (request.tag(Invocation::class.java)?.method()?.getAnnotation(CacheParamsPath::class.java) != null) {
                    cacheKey = "${request.tag(Invocation::class.java)?.arguments()?.get(0)}"
                }
            }

            if (annotation != null) {
                storeType = annotation.store
                val expireTime = annotation.expireTime
                Logger2.log(TAG, "cache url $path cache type: ${annotation.cacheType}")
                cache = getCache(storeType, cacheKey)

                // A null model, meaning nothing is stored or usable within expireTime, sends the
                // request to the network.
                val cacheModel: CacheModel? = cache.get(request, expireTime)

                if (cacheModel != null) {
                    val value = cacheModel.value
                    val updateTime = cacheModel.updateTime

                    val cur = System.currentTimeMillis()
                    Logger2.log(TAG, "use local cache")
                    // A cacheType other than 0 or 1, or a blank stored value, falls through to the
                    // network call and then writes to the cache.
                    when (annotation.cacheType) {
                        1 -> { // 同步网络请求结果
                            if (value.isBlank().not()) {
                                // The interval is 60,000 ms. A value stored 30 s ago is returned
                                // without a refresh; one stored 90 s ago is returned and fetched
                                // again in the background.
                                if (Math.abs(cur - updateTime) > ASYNC_CACHE_MIN_INTERVAL) { // 刚缓存了的数据就不要每次都去缓存一下
                                    asyncCache(request, storeType, cacheKey)
                                }
                                Logger2.log(TAG, "use cache succeed ,cache url $path cache type: ${annotation.cacheType}")
                                return getCacheResponse(value, request)
                            }
                        }

                        0 -> { // 直接使用本地缓存
                            if (value.isBlank().not()) {
                                Logger2.log(TAG, "use cache succeed ,cache url $path cache type: ${annotation.cacheType}")
                                return getCacheResponse(value, request)
                            }
                        }
                    }
                }
            } else {
                useCache = false
            }
        } else {
            useCache = false
        }

        val response = chain.proceed(request)//实际的网络请求
        if (useCache) {
            // Uses the same store type and key that the lookup used, keyed by the full URL.
            getCache(storeType, cacheKey).put(request.url.toString(), response)//写入缓存
        }
        return response
    }

    private fun asyncCache(request: Request, storeType: Int, cacheKey: String) {
        AppExecutors.executeNetworkIO({
            try {
                // Runs on the network executor while the stale copy has already been returned.
                // Failures are only printed, and the stored value stays as it was.
                val response = ApiFactory.getInstance().noCacheClient.newCall(request).execute()
                getCache(storeType, cacheKey).put(request.url.toString(), response)
                Logger2.log(TAG, request.url.toString() + " cached succeed")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    private fun getCache(storeType: Int, cacheKey: String): NetWorkCache = NetWorkCacheFactory.getCache(storeType, cacheKey)

    /**
     * The body has no media type and the protocol is fixed at HTTP/1.0; CACHE_MESSAGE is the only
     * sign that the response came from the cache.
     */
    private fun getCacheResponse(s: String, request: Request): Response {
        return Response.Builder()
            .code(200)
            .body(s.toResponseBody(null))
            .request(request)
            .message(CACHE_MESSAGE)
            .protocol(Protocol.HTTP_1_0).build()
    }

    companion object {
        private const val TAG = "CacheInterceptor"
        const val CACHE_MESSAGE = "use-td-network-cache"
        private const val ASYNC_CACHE_MIN_INTERVAL = 1000 * 60L
    }
}
