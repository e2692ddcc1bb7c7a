/*
 * Keeps a URL-keyed table of progress listeners and builds the OkHttp client that feeds it. Its
 * network interceptor wraps each response body so that reading it reports bytes to one shared
 * callback. That callback turns the bytes into a percent, passes it to every registered listener
 * and drops the URL's entry once it reaches 100.
 */
package progress

import android.text.TextUtils
import ssl.SslConfig
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object ProgressRegistry {
    /**
     * The map is synchronized per call, but iterating it still needs the map's own lock, which the
     * callback below takes.
     */
    private val listeners = Collections.synchronizedMap(HashMap<String?, ProgressListener?>())

    @JvmStatic
    fun prepare() {}

    @JvmStatic
    fun register(url: String?, listener: ProgressListener?) {
        if (!TextUtils.isEmpty(url)) {
            listeners[url] = listener
            // Sends an immediate first report of 1 percent with zero byte counts, before any bytes
            // arrive.
            listener?.onProgress(url, false, 1, 0, 0)
        }
    }

    object ProgressInterceptor: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest = chain.request()
            val response = chain.proceed(oldRequest)
            return response.newBuilder()
                .body(response.body?.let {
                    ProgressResponseBody(
                        url=oldRequest.url.toString(),
                        listener=progressCallback,
                        responseBody=it
                    )
                })
                .build()
        }
    }

    private val progressCallback = object : ProgressResponseBody.ProgressCallback {
        override fun onProgress(url: String?, downloaded: Long, total: Long) {
            // For example, 512 of 2048 bytes gives 0.25 × 100 = 25; finish becomes true once
            // percent reaches 100.
            val percent = (downloaded * 1f / total * 100).toInt()
            val finish = percent >= 100

            // Copies the values under the lock so that listeners run without it and removeListener
            // can change the map; every listener hears every URL.
            synchronized(listeners) { listeners.values.toList() }.forEach { listener ->
                listener?.onProgress(url, finish, percent, downloaded, total)
            }

            if (finish) {
                removeListener(url)
            }
        }
    }

    private fun removeListener(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            listeners.remove(url)
        }
    }

    @JvmStatic
    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.addNetworkInterceptor(ProgressInterceptor)
        builder.sslSocketFactory(SslConfig.sslSocketFactory(), SslConfig.trustManager())
        builder.hostnameVerifier(SslConfig.hostnameVerifier())

        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)

        return builder.build()
    }
}
