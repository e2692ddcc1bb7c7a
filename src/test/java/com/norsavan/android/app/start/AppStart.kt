/*
 * Drives the app under Robolectric through its own entry points. launch resolves and builds the
 * launcher activity, next builds the activity most recently started, and tap, texts and screenshot
 * act on or read a built activity's window. Everything that waits goes through waitFor, which runs
 * the main looper's queued work between checks. tap idles the looper before and after the touch,
 * so layout and click work have run.
 */
package com.norsavan.android.app.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as its host does, under Robolectric: the application named by the manifest is
 * already created; the launcher is the activity whose intent filter the package manager answers
 * for MAIN/LAUNCHER, and every next screen is the one the last one started. Network answers come
 * on other threads, so waiting idles the main looper in real time.
 */
object AppStart {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        return open(intent)
    }

    /** The activity the given one started, once it has started one (within timeoutMs). */
    fun next(timeoutMs: Long): Activity? {
        val shadowApp = shadowOf(app)
        // peek leaves the intent queued while polling; nextStartedActivity then removes it, so
        // each started activity is opened once.
        if (!waitFor(timeoutMs) { shadowApp.peekNextStartedActivity() != null }) return null
        return open(shadowApp.nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() carries the activity through create, start and resume and makes it visible
        // before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked after each idle and before the time check, so a condition met right
            // at the deadline still counts; the 50 ms sleep gives network threads time to deliver.
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
    }

    /** The stand-in catalogue: the file the server reads (see stubs/server/README.md). */
    fun catalog(): JSONObject =
        JSONObject(File(System.getProperty("norsavan.standin.catalog") ?: "stubs/server/catalog.json").readText())

    /** The row names of the catalogue's first Discover tab, which the Discover page shows. */
    fun discoverRowNames(): List<String> {
        val nodes = catalog().getJSONArray("tabs").getJSONObject(0).getJSONArray("nodes")
        // Reads only the first tab; a missing key makes JSONObject throw JSONException.
        return (0 until nodes.length()).map { nodes.getJSONObject(it).getString("name") }
    }

    /**
     * Taps [view] as a user does, and fails unless it is shown, at least 1 px wide and high, lies
     * inside its window and says what it does (a text or hint, a content description or an image in it).
     * The touch goes to the window at the centre of the view's visible part, so a view drawn over
     * it takes the tap instead.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        // Views without an id make getResourceEntryName throw, so their toString names them in
        // messages.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
        check(view.isShown) { "$name is not shown" }
        check(view.width >= 1 && view.height >= 1) { "$name is ${view.width}x${view.height} px" }
        val root = view.rootView
        val visible = Rect()
        // intersect also clips visible to the window, so the tap aims at the centre of the
        // on-screen part.
        check(view.getGlobalVisibleRect(visible) && visible.intersect(0, 0, root.width, root.height)) {
            "$name lies outside its window"
        }
        fun says(v: View): Boolean = v.isShown && (!v.contentDescription.isNullOrEmpty() ||
            (v is TextView && (v.text.isNotBlank() || !v.hint.isNullOrBlank())) || (v is ImageView && v.drawable != null) ||
            (v is ViewGroup && (0 until v.childCount).any { says(v.getChildAt(it)) }))
        check(says(view)) { "$name says nothing of what it does" }
        val x = visible.exactCenterX()
        val y = visible.exactCenterY()
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share the down time and the same point, with UP 50 ms later, as one short
        // tap.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            val event = MotionEvent.obtain(time, at, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every text shown in the activity's window. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            // Anything not VISIBLE is skipped along with its whole subtree; TextView subclasses
            // such as buttons count too.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws the activity's window into target/start/NAME.png and returns the file. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        // createBitmap rejects a zero size, so an unmeasured window still yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start", "$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
