/*
 * Checks that a tracked event reaches the log sender as one JSON message. The test starts the SDK
 * with config options and a property plugin, clears the logs that start-up may have produced, and
 * then tracks two events. Each accepted log's "message" must hold the event name, the caller's
 * properties, the project id from the options and the common device properties. The plugin's
 * values are merged in and may override common properties, but never the event name. Any
 * eventError call fails the test, and the two events must get different event_uid values.
 */
package com.pellaren.analytics.android.sdk

import com.aliyun.sls.android.producer.LogProducerClient
import com.pellaren.analytics.android.sdk.bean.BDPropertiesFetcher
import com.pellaren.analytics.android.sdk.config.BDConfigOptions
import com.pellaren.analytics.android.sdk.property.BDPropertyPlugin
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PellaRenAPITest {

    @Test
    fun eventGoesToTheLogSenderWithCommonAndPluginProperties() {
        // The first argument is the project id, which shows up below as project_id in every
        // message.
        val options = BDConfigOptions("1001", "https://log.example", "proj", "store", "ak", "sk")
        options.bdPropertyPlugin = object : BDPropertyPlugin() {
            override fun properties(bdProperties: BDPropertiesFetcher) {
                bdProperties.getProperties().put("user_id", "u1")
                // a plugin may overwrite common properties, but never the event name
                bdProperties.getProperties().put("platform", "tv")
                // This write is dropped: the message keeps "user_login" as its event.
                bdProperties.getProperties().put("event", "other")
            }

            // Throwing here turns any reported send failure into a test failure.
            override fun eventError(code: Int, reqId: String?, result: String?, errorMessage: String?) {
                throw AssertionError("event reported as failed: $result")
            }
        }
        PellaRenAPI.startWithConfigOptions(RuntimeEnvironment.getApplication(), options)
        // Cleared after start, so only the two events tracked below are counted.
        LogProducerClient.acceptedLogs.clear()

        PellaRenAPI.trackEvent("user_login", JSONObject().put("login_type", "anonymous"))
        PellaRenAPI.trackEvent("app_exit", JSONObject(), 1)

        assertEquals(2, LogProducerClient.acceptedLogs.size)
        // Each accepted log holds the whole event as a JSON string under the "message" key.
        val first = JSONObject(LogProducerClient.acceptedLogs[0].content["message"]!!)
        val second = JSONObject(LogProducerClient.acceptedLogs[1].content["message"]!!)
        assertEquals("user_login", first.getString("event"))
        assertEquals("anonymous", first.getString("login_type"))
        assertEquals("1001", first.getString("project_id"))
        assertEquals("u1", first.getString("user_id"))
        assertEquals("tv", first.getString("platform"))
        // These common properties come from the SDK itself, not from the caller or the plugin.
        for (key in listOf("event_tm", "brand", "device_model", "device_os_version", "screen_resolution")) {
            assertTrue(key, first.has(key))
        }
        // each event gets its own id
        assertFalse(first.getString("event_uid") == second.getString("event_uid"))
        assertEquals("app_exit", second.getString("event"))
    }
}
