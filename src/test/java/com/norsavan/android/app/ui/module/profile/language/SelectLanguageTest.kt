/*
 * Opens the language screen from Profile once the app has stored its config in shared preferences,
 * and checks that the list has one item per language code in the catalog's config. Tapping the
 * Spanish entry must store "es" under "language" and start an activity whose configuration's first
 * locale is Spanish. The entry is found by the language's name in its own language, with a capital
 * first letter.
 */
package com.norsavan.android.app.ui.module.profile.language

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefKeys
import com.norsavan.android.app.R
import com.norsavan.android.app.start.AppStart
import com.norsavan.android.app.start.StandInTest
import com.norsavan.android.app.ui.module.profile.ProfileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/** Language, opened from the Profile tab: the config's languages are offered; choosing one stores it and the restarted app speaks it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SelectLanguageTest : StandInTest() {
    @Test
    fun choosingALanguageStoresItAndTheRestartedAppUsesIt() {
        val prefs = AppStart.app.getSharedPreferences(PrefKeys.NORSAVAN_SP_NAME, Context.MODE_PRIVATE)
        // The hook waits for the stored config before the tab is tapped, so it is in place before
        // the language screen opens.
        val home = ProfileTest.openProfile {
            assertTrue("config loaded", AppStart.waitFor(20_000) { prefs.getString("config", null) != null })
        }
        AppStart.tap(home.findViewById(R.id.piv_language))
        val screen = ProfileTest.next()
        val codes = AppStart.catalog().getJSONObject("config").getJSONArray("languages")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(codes.length(), list.adapter!!.itemCount)
        AppStart.screenshot(screen, "language")

        // Spanish named in Spanish, "español", becomes "Español". The capital is needed because
        // shown compares the whole string exactly.
        val spanish = Locale("es").let { it.getDisplayName(it) }.replaceFirstChar { it.titlecase() }
        AppStart.tap(ProfileTest.shown(screen, spanish))

        assertEquals("es", prefs.getString("language", null))
        // The choice restarts the app. The next started activity is the restarted one, and its
        // resources must carry the chosen locale.
        val restarted = AppStart.next(5_000)!!
        assertEquals("es", restarted.resources.configuration.locales[0].language)
    }
}
