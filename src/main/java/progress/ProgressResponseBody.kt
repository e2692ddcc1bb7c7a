/*
 * Wraps an OkHttp response body so that reading it counts the bytes and posts each new running
 * total, with the body's content length, to a callback on the main thread. Type and length pass
 * straight through from the wrapped body; only source() adds the counting layer.
 */
package progress

import android.os.Handler
import android.os.Looper
import com.safedk.android.internal.partials.OkHttpNetworkBridge
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class ProgressResponseBody(
    private val url: String,
    private val listener: ProgressCallback?,
    private val responseBody: ResponseBody
) : ResponseBody() {
    companion object {
        /**
         * Shared by all instances, so callbacks always run on the main looper.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private lateinit var bufferedSource: BufferedSource

    // 继承 ResponseBody 后必须重写的方法
    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    // 继承 ResponseBody 后必须重写的方法
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    // 继承 ResponseBody 后必须重写的方法
    override fun source(): BufferedSource {
        bufferedSource = wrapSource(
            OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(responseBody)
        ).buffer()
        return bufferedSource
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            private var totalRead = 0L
            private var lastNotified = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // At end of stream read returns -1, which adds nothing to the total.
                totalRead += if (read != -1L) read else 0

                // Skips posting when nothing new was read, as at end of stream.
                if (lastNotified != totalRead) {
                    lastNotified = totalRead
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // Reads totalRead when it runs, not when it was posted, so it may
                            // report a later count.
                            listener?.onProgress(url, totalRead, contentLength())
                        }
                    })
                }

                return read
            }
        }
    }

    interface ProgressCallback {
        //下载进度回调方法
        fun onProgress(url: String?, downloaded: Long, total: Long)
    }
}
