/*
 * Downloads a 200 000-byte body from a local JDK HTTP server through ProgressRegistry's client and
 * checks what a listener registered for its URL hears: one event on registering, several steps
 * whose percent never falls, a finished event at 100, then nothing on a later download.
 */
package progress

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ProgressRegistryTest {

    @Test
    fun downloadReportsProgressToTheEndThenForgetsTheListener() {
        val body = ByteArray(200_000) { it.toByte() }
        // Port 0 lets the system pick a free port; the URL below reads it back from the server
        // address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/video.mp4") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/video.mp4"
            val events = mutableListOf<String>()
            ProgressRegistry.register(url, object : ProgressListener {
                override fun onProgress(url: String?, finish: Boolean, percent: Int, downloaded: Long, total: Long) {
                    events.add("$finish,$percent,$downloaded,$total")
                }
            })
            // Registering alone delivers one event at once: not finished, percent 1, 0 of 0 bytes.
            assertEquals("false,1,0,0", events[0])

            val client = ProgressRegistry.createClient()
            var read = 0L
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val source = response.body!!.source()
                val sink = Buffer()
                while (true) {
                    // At most 16 384 bytes per read splits the 200 000 bytes into at least 13
                    // reads, enough for several progress steps.
                    val n = source.read(sink, 16_384)
                    // the main looper delivers each step as the player's seek bar would see it
                    shadowOf(Looper.getMainLooper()).idle()
                    if (n == -1L) break
                    read += n
                }
            }
            assertEquals(body.size.toLong(), read)

            assertTrue(events.size > 2)
            assertEquals("true,100,${body.size},${body.size}", events.last())
            // percents only grow
            val percents = events.map { it.split(",")[1].toInt() }
            // A list equal to its own sorted copy never decreases.
            assertEquals(percents.sorted(), percents)

            // the listener was removed at 100 %, so a second download reaches nobody
            val count = events.size
            client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(count, events.size)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
