/*
 * Sends analytics events to an Aliyun log service through one shared producer client.
 * startWithConfigOptions must run first: it stores the options, builds the producer config and
 * client, and routes send results to the options' property plugin. trackEvent then builds each
 * event's log through createLog and queues it on the client. Queueing and sending failures go to
 * the plugin's eventError instead of being thrown; the exception is a missing configuration in
 * trackEvent.
 */
package com.pellaren.analytics.android.sdk

import android.content.Context
import android.text.TextUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.pellaren.analytics.android.sdk.bean.BDPropertiesFetcher
import com.pellaren.analytics.android.sdk.config.BDConfigOptions
import com.pellaren.analytics.android.sdk.log.BDLog
import com.pellaren.analytics.android.sdk.property.BDPropertyUtils
import com.pellaren.analytics.android.sdk.utils.DeviceUtil
import org.json.JSONObject

object PellaRenAPI {
    private var client: LogProducerClient? = null
    private var saConfigOptions: BDConfigOptions? = null

    /**
     * Changes the caller's properties object in place. It adds project_id, then the language
     * properties, then lets the plugin edit it through a fetcher, and sets event last so no
     * earlier step can replace the event name.
     */
    private fun createLog(eventName: String, properties: JSONObject): Log {
        val log = Log()

        properties.put("project_id", this.saConfigOptions?.projectId)

        for ((key, value) in BDPropertyUtils.langProperty()) {
            properties.put(key, value)
        }
        if (this.saConfigOptions?.bdPropertyPlugin != null) {
            val fetcher = BDPropertiesFetcher()
            fetcher.setProperties(properties)
            this.saConfigOptions?.bdPropertyPlugin?.properties(fetcher)
        }

        properties.put("event", eventName)
        BDLog.i("PellaRenAPI", "send track event properties: $properties")

        log.putContent("message", properties)

        return log
    }

    /**
     * PellaRenAPI SDK初始化
     * @param context Context
     * @param saConfigOptions 配置选项
     */
    fun startWithConfigOptions(context: Context?, saConfigOptions: BDConfigOptions?) {
        try {
            // The exception thrown here is caught below and only logged, so bad input leaves the
            // SDK uninitialised instead of crashing.
            if (context == null || saConfigOptions == null || TextUtils.isEmpty(saConfigOptions.projectId)) {
                throw NullPointerException("Context、BDConfigOptions、projectId can not be null")
            } else {
                this.saConfigOptions = saConfigOptions
                DeviceUtil.context = context.applicationContext
            }

            // If building the config or the client fails after this point, the options stay stored
            // but client stays null, so trackEvent passes its check yet queues nothing.
            val config = LogProducerConfig(
                context,
                saConfigOptions.endpoint,
                saConfigOptions.project,
                saConfigOptions.logStore
            ) // 初始化必须先配置好config
            config.setAccessKeyId(saConfigOptions.accessKey) // 设置阿里云的accessKeyID
            config.setAccessKeySecret(saConfigOptions.secretKey) // 设置阿里云的accessKeySecret

            config.setPacketLogCount(saConfigOptions.packageLogCount) // 设置缓存日志数
            config.setPacketTimeout(saConfigOptions.packageTimeout) // 设置缓存超时时间
            config.setPersistent(saConfigOptions.persistent) //设置日志是否写入磁盘中缓存
            config.setPersistentFilePath(saConfigOptions.getLogPath(context)) // 设置文件路径
            config.setSendThreadCount(saConfigOptions.sendThreadCount) // 设置发送线程数
            config.setPersistentMaxFileCount(saConfigOptions.persistentMaxFileCount)
            //限制最多缓存的文件个数
            config.setPersistentMaxFileSize(saConfigOptions.persistentMaxFileSize)
            //设置单个数据文件的最大大小
            config.setPersistentMaxLogCount(saConfigOptions.persistentMaxLogCount)
            //设置单个存数据文件的最大日志条数
            config.setDropDelayLog(0) // 设置是否丢弃延迟日志
            config.setDropUnauthorizedLog(0) // 设置是否丢弃未授权日志

            // Sets BDLog output from the options before any send result can be logged.
            this.setEnableLog(saConfigOptions.isEnableLog)

            // Runs for each send attempt. Result code 0 counts as success; any other code is
            // mapped to LogProducerResult and passed to the plugin's eventError along with the
            // request id.
            client = LogProducerClient(config) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                if (resultCode == 0) {
                    BDLog.i(
                        "PellaRenAPI",
                        "send success, logBytes: $logBytes, compressedBytes: $compressedBytes"
                    )
                } else {
                    val e =
                        LogProducerResult.fromInt(resultCode)
                    BDLog.i(
                        "PellaRenAPI",
                        "send fail, resultCode: " + resultCode + ", result: " + e
                                + ", reqId: " + reqId + ", errorMessage: " + errorMessage
                    )
                    run { saConfigOptions.bdPropertyPlugin?.eventError(resultCode, reqId, e?.toString(), errorMessage) }
                }
            }
        } catch (e1: Exception) {
            BDLog.printStackTrace(e1)
        }
    }

    /**
     * 上传事件
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    fun trackEvent(eventName: String, properties: JSONObject, level: Int = 0) {
        // This check runs outside the try, so calling before a successful startWithConfigOptions
        // throws to the caller.
        if (this.saConfigOptions == null || TextUtils.isEmpty(saConfigOptions!!.projectId)) {
            throw NullPointerException("TrackEvent BDConfigOptions、projectId can not be null")
        } else {
            try {
                // With a null client the result is null, which fails the comparison below and
                // still reports an eventError.
                val result = client?.addLog(createLog(eventName, properties), level)
                BDLog.i("PellaRenAPI", "send track event result: $result")
                // Only the queueing result is checked here; the client callback reports later
                // whether the log was actually delivered.
                if (result?.toString() != "LOG_PRODUCER_OK") {
                    run { saConfigOptions!!.bdPropertyPlugin?.eventError(0, "addLog", result?.toString(), "") }
                }
            } catch (e1: Exception) {
                BDLog.printStackTrace(e1)
            }
        }
    }

    /**
     * 设置是否开启SDK日志
     */
    fun setEnableLog(enable: Boolean) {
        // Global switch for BDLog output, also applied during startWithConfigOptions.
        BDLog.setEnableLog(enable)
    }
}
