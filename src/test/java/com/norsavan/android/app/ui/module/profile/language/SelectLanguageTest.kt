package com.norsavan.android.app.ui.module.profile.language

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefKeys
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.standin.StandInServer
import java.util.Locale

/** Language: the config's languages are offered; choosing one stores it and the restarted app speaks it. */
@RunWith(RobolectricTestRunner::class)
class SelectLanguageTest {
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
    fun choosingALanguageStoresItAndTheRestartedAppUsesIt() {
        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        assertTrue("config loaded", AppStart.waitFor(20_000) { prefs.getString("config", null) != null })

        val screen = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        val codes = AppStart.catalog().getJSONObject("config").getJSONArray("languages")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(codes.length(), list.adapter!!.itemCount)

        val spanish = Locale("es").let { it.getDisplayName(it) }.replaceFirstChar { it.titlecase() }
        val found = ArrayList<View>()
        list.findViewsWithText(found, spanish, View.FIND_VIEWS_WITH_TEXT)
        var row = found.first()
        while (row.parent !== list) row = row.parent as View
        row.performClick()

        assertEquals("es", prefs.getString("language", null))
        val restarted = AppStart.next(5_000)!!
        assertEquals("es", restarted.resources.configuration.locales[0].language)
    }
}
