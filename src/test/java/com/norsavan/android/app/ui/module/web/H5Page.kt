/*
 * Reads the page over the network, takes the string arguments of its window.<bridge>.postMessage
 * calls, and hands the first one that pick accepts to the object the app registered under that
 * name.
 */
package com.norsavan.android.app.ui.module.web

import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Plays a stand-in page's part where Robolectric's WebView runs no script: a button of the page at
 * [url] that posts to [bridge] is pressed, i.e. its message, the first that [pick] takes, is handed
 * to the bridge object the app added to [web]. Returns the message.
 */
object H5Page {
    fun press(web: WebView, url: String, bridge: String, pick: (JSONObject) -> Boolean): JSONObject {
        val html = URL(url).readText()
        // The lazy group stops at the first ")'", so the argument runs to the quote that ends the
        // attribute. &amp; is unescaped last, so "&amp;quot;" becomes "&quot;" rather than a
        // quote.
        val message = Regex("window\\.$bridge\\.postMessage\\((.*?)\\)'").findAll(html)
            .map { it.groupValues[1].replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") }
            .map { JSONArray("[$it]").getString(0) }
            .first { pick(JSONObject(it)) }
        val target = checkNotNull(shadowOf(web).getJavascriptInterface(bridge)) { "the app added no $bridge" }
        // Calls the registered object's postMessage(String) by reflection, as the page's script
        // would, on the test's thread.
        target.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(target, message)
        return JSONObject(message)
    }
}
