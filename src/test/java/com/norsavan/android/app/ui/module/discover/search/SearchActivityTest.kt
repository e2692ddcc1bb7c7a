package com.norsavan.android.app.ui.module.discover.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StandInServer
import java.time.Duration

/** The search job: a typed keyword lists the server's matching dramas. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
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
    fun typedKeywordListsTheMatchingDramas() {
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent(AppStart.app, SearchActivity::class.java))
            .setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("ceo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val results = search.findViewById<RecyclerView>(R.id.recycle_view_no_load_more)
        fun titles() = (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.tv_book_name).text.toString() }
        AppStart.waitFor(20_000) { titles().isNotEmpty() }
        // "ceo" is the tag of these two and in the title of one; no other drama holds it.
        assertEquals(setOf("The Contract Bride", "The CEO's Secret"), titles().toSet())
    }
}
