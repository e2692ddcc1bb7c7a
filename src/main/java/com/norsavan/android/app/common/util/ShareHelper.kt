/*
 * Shares text through a chooser; the new-task flag lets a non-activity Context start it.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.content.Intent

object ShareHelper {
    /** Offers the title and link to the apps that take plain text. */
    @JvmStatic
    fun share(context: Context, url: String?, title: String?) {
        // An empty or null title is dropped, so title T and url U give T, a newline, U, while no
        // title gives just U.
        val text = listOfNotNull(title?.takeIf { it.isNotEmpty() }, url).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (!title.isNullOrEmpty()) send.putExtra(Intent.EXTRA_SUBJECT, title)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
