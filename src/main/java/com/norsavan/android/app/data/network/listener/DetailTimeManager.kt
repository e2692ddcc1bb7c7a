/*
 * Records the timing of each HTTP call and uploads the records to a server in batches. put
 * registers a call id in an LruCache with its start time and request details. append adds each
 * event's elapsed milliseconds to a detail string, and response records the status and requestId.
 * callEnd or callFailed stamps the end time, and release then saves the entry to the database and
 * removes it from the cache. The init observer watches the stored rows and posts 20 at a time,
 * sharing isUploading and uploadTime with the upload callbacks.
 */
package com.norsavan.android.app.data.network.listener

import android.text.TextUtils
import androidx.collection.LruCache
import app.account.AccountInfo
import app.params.RequestInfo
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.common.util.NetworkState
import com.norsavan.android.app.data.db.entity.HttpLogInfo
import com.norsavan.android.app.data.network.config.ApiConfig
import com.norsavan.android.app.data.db.repository.HttpLogInfoDataSource
import com.sensorsdata.analytics.android.sdk.network.HttpCallback
import com.sensorsdata.analytics.android.sdk.network.HttpMethod
import com.sensorsdata.analytics.android.sdk.network.RequestHelper
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import org.json.JSONObject
import kotlin.math.abs

object DetailTimeManager {

    const val MIN_INTERVAL = 1//上報數據間隔 單位分
    /**
     * Used in minutes: 1000 * 60 * 5 gives a forced window of 300000 ms.
     */
    const val MAX_INTERVAL = 5//強制上報數據間隔
    const val TAG = "DetailTimeManager"
    /**
     * Set just before the POST and cleared by either callback, so the observer skips new batches
     * while a request is running.
     */
    var isUploading = false
    /**
     * Millisecond time when the last upload started; it starts at 0, so the first full batch
     * passes the interval check.
     */
    var uploadTime = 0L
    /**
     * Short codes written into the detail string; append writes any event missing here under its
     * full name.
     */
    private val mapping = LinkedHashMap<String, String>().apply {
        this["callStart"] = "cs"
        this["proxySelectStart"] = "pss"
        this["proxySelectEnd"] = "pse"
        this["dnsStart"] = "ds"
        this["dnsEnd"] = "de"
        this["connectStart"] = "cos"
        this["secureConnectStart"] = "scs"
        this["secureConnectEnd"] = "sce"
        this["connectEnd"] = "coe"
        this["connectFailed"] = "cf"
        this["connectionAcquired"] = "ca"
        this["connectionReleased"] = "cr"
        this["cacheConditionalHit"] = "cch"
        this["requestBodyStart"] = "rqbs"
        this["responseBodyStart"] = "rsbs"
        this["requestBodyEnd"] = "rqbe"
        this["requestFailed"] = "rqf"
        this["responseBodyEnd"] = "rsbe"
        this["responseFailed"] = "rsf"
        this["satisfactionFailure"] = "sff"
        this["cacheMiss"] = "cm"
        this["canceled"] = "can"
        this["cacheHit"] = "ch"
        this["requestHeadersStart"] = "rqhs"
        this["requestHeadersEnd"] = "rqhe"
        this["responseHeadersStart"] = "rshs"
        this["responseHeadersEnd"] = "rphe"
        this["callEnd"] = "callEnd"
        this["callFailed"] = "callFailed"
    }
    /**
     * Holds at most 150 open calls; the least recently used entries are dropped and are never
     * saved.
     */
    private val detailTime = LruCache<Int, HttpLogInfo>(150)

    init {
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                HttpLogInfoDataSource.getInstance().observeAll()?.collect { list ->
                    if ((list?.size ?: 0) >= 20){
                        kotlin.runCatching {
                            //每隔一分鐘上報一次 或者每隔5分鐘上報 確保記錄被上報
                            if ((isUploading ||
                                            abs(time() - uploadTime) <= 1000 * 60) &&
                                    abs(time() - uploadTime) <= 1000 * 60 * MAX_INTERVAL) {
                                // Skips when an upload is running or the last one started within
                                // 60000 ms, unless more than 300000 ms have passed. For example,
                                // 30 s after a finished upload it skips, but 6 min after a start
                                // whose callback never came it uploads again.
                                return@collect
                            }
                            if (list == null){
                                return@collect
                            }
                            // Only these 20 rows are deleted later by id, so rows stored meanwhile
                            // stay for the next batch.
                            val data = list.subList(0, 20)//只取前20條
                            val json = JsonUtils.toJson2(data)
                            // Both flags are set before execute, so emissions that arrive during
                            // the request are blocked.
                            uploadTime = time()
                            isUploading = true
                            RequestHelper.Builder(HttpMethod.POST, ApiConfig.resolve("https://api.videoapp.example/") + "api/v1/httplogapp/httplog/log")
                                    .jsonData(json)
                                    .callback(object : HttpCallback.JsonCallback() {
                                        override fun onFailure(code: Int, errorMessage: String) {
                                            // The rows stay stored, so a retry happens on a later
                                            // emission once the one-minute window has passed.
                                            isUploading = false
                                            Logger2.log(TAG, "onFailure:$errorMessage")
                                        }

                                        override fun onResponse(response: JSONObject) {
                                            try {
                                                // Deleting the sent ids moves the next stored rows
                                                // to the head of the list.
                                                HttpLogInfoDataSource.getInstance()
                                                        .deleteByIds(data.map { it._id })
                                                Logger2.log(TAG, "onResponse")
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            } finally {
                                                isUploading = false
                                            }
                                        }
                                    }).execute()
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * The cache still receives the entry if filling a field throws inside runCatching. realTime
     * stays as the base for intervals, while startTime may be reset later, and userId is set only
     * for new users.
     */
    @JvmStatic
    fun put(callId: Int, call: Call) {

        val logInfo = HttpLogInfo()
        kotlin.runCatching {
            logInfo.apply {
                startTime = time()
                realTime = startTime
                cId = AccountInfo.cid
                bundleId = RequestInfo.packageName2
                if (AccountInfo.isNewUser) {
                    userId = AccountInfo.userId
                }
                httpMethod = call.request().method
                url = call.request().url.encodedPath
                version = "1.2.0"
                detailTime = "${mapping["callStart"]} $startTime, "
                val message = "callStart url ${call.request().url.encodedPath}"
                Logger2.log(TAG, "$callId: $message")
            }
        }
        detailTime.put(callId, logInfo)
    }

    @JvmStatic
    fun append(callId: Int, event: String) {
        // Events for unknown or evicted ids are ignored.
        val logInfo = detailTime.get(callId) ?: return
        kotlin.runCatching {
            if (!TextUtils.isEmpty(event)) {
                // At connectionAcquired, startTime is reset to now when the detail text does not
                // begin with "DNS Start for". realTime is left as is.
                if (event == "connectionAcquired") {
                    //此時TCP連接完成
                    if (logInfo.detailTime?.startsWith("DNS Start for") == false) {
                        //沒有DNS緩存
                        logInfo.startTime = time()
                    }
                }
            }

            // Measured from the put time: a call put at 1000 that gets dnsEnd at 1045 appends "de
            // 45ms, ".
            val interval = abs(logInfo.realTime - time())
            logInfo.apply {
                detailTime += "${mapping[event] ?: event} $interval" + "ms, "
            }
            val message = "$event $interval" + "ms, "
            Logger2.log(TAG, "$callId: $message")
        }
    }

    @JvmStatic
    fun callEnd(callId: Int) {
        // endTime is stamped before release saves the entry.
        val logInfo = detailTime[callId]
        logInfo?.apply {
            endTime = time()
        }
        release(callId)
    }

    @JvmStatic
    fun callFailed(callId: Int, message: String?) {
        // Same as callEnd, and it also keeps the failure message.
        val logInfo = detailTime[callId]
        logInfo?.apply {
            endTime = time()
            errorMsg = message
        }
        release(callId)
    }

    @JvmStatic
    private fun release(callId: Int) {
        val logInfo = detailTime[callId]
        logInfo?.apply {
            kotlin.runCatching {
                // Uses the httpCode set by response, if that ran. If the insert throws, remove is
                // skipped and the entry stays cached until evicted.
                networkType = NetworkState.getNetworkTypeWithCode(MyApplication.getInstance(), httpCode)
                HttpLogInfoDataSource.getInstance().insertHttpLogInfo(logInfo)
                remove(callId)
            }
        }
    }

    @JvmStatic
    fun response(callId: Int, code: Int, responseBody: String) {
        val logInfo = detailTime[callId]
        logInfo?.apply {
            try {
                // The code is stored before parsing, so it is kept even when the body is not JSON
                // and the parse throws.
                httpCode = code
                requestId = JSONObject(responseBody).optString("requestId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    private fun remove(callId: Int) {
        detailTime.remove(callId)
    }

    /**
     * Every timestamp and interval here uses this one clock.
     */
    @JvmStatic
    fun time(): Long = CommonUtils.getCurrentTimeMillis()

}
