package com.norsavan.android.app.start

import android.content.Context
import app.prefs.PrefKeys
import com.yj.attribution.AttributionManager
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer

/** The start job: from the launcher to home, with what the start stores and reports. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun launcherOpensHomeWithDiscoverFromServerAndStoresTouristUserAndConfig() {
        AppStart.launch()
        val home = AppStart.next(20_000)
        assertEquals("com.norsavan.android.app.ui.module.home.HomeActivity", home?.javaClass?.name)

        val rows = AppStart.discoverRowNames()
        assertTrue("Discover shows the server's rows $rows", AppStart.waitFor(20_000) { AppStart.texts(home!!).any { it in rows } })

        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        val user = JSONObject(prefs.getString("current_user_key", null) ?: "{}")
        assertTrue("the stored user is the server's tourist", server.state().knowsToken(user.optString("accessToken")))
        val config = JSONObject(prefs.getString("config", null) ?: "{}")
        assertEquals(
            AppStart.catalog().getJSONObject("config").getString("releaseVersion"),
            config.getJSONObject("ANDROID_APP_CONFIG").getString("releaseVersion")
        )
        assertTrue("the install's attribution report reached the server", AppStart.waitFor(10_000) {
            server.state().attributionReports().any { it.get("eventType").asInt == AttributionManager.EVENT_INSTALL }
        })
    }
}
