package com.norsavan.android.app.start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.standin.StandInServer

/**
 * The start command (README), not a test: the stand-in API server runs, Robolectric creates
 * MyApplication from the manifest, the launcher starts, and each screen reached (the splash, then
 * home with the Discover tab) is left as a PNG under target/start. Its name keeps it out of the
 * default test run; `-Dtest=StartRunner` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartRunner : StandInTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun announceServer() {
            // JUnit runs the superclass's @BeforeClass methods first, so startServer has already
            // run when this prints the property.
            println("start: stand-in API server at " + System.getProperty(StandInServer.BASE_PROPERTY))
        }
    }

    @Test
    fun start() {
        val splash = AppStart.launch()
        println("start: splash " + splash.javaClass.name + " -> " + AppStart.screenshot(splash, "1-splash").absolutePath)
        val home = AppStart.next(20_000) ?: error("the launcher opened no next screen")
        val rows = AppStart.discoverRowNames()
        // Waits until one of home's texts is a Discover row name; the result is not checked, so
        // the screenshot follows either way.
        AppStart.waitFor(20_000) { AppStart.texts(home).any { it in rows } }
        println("start: home " + home.javaClass.name + " -> " + AppStart.screenshot(home, "2-home-discover").absolutePath)
    }
}
