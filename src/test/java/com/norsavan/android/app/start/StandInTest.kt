package com.norsavan.android.app.start

import org.junit.AfterClass
import org.junit.BeforeClass
import server.standin.StandInServer

/** A test class whose app talks to its own stand-in server, started before the application is created. */
abstract class StandInTest {
    companion object {
        lateinit var server: StandInServer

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
}
