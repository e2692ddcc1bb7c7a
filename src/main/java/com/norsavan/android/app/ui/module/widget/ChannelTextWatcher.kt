/*
 * Forwards each non-null text change to a coroutine producer channel with trySend, which does not
 * suspend and gives up on the value if the channel cannot take it.
 */
package com.norsavan.android.app.ui.module.widget

import android.text.Editable
import android.text.TextWatcher

import kotlinx.coroutines.channels.ProducerScope

class ChannelTextWatcher(private val channel: ProducerScope<CharSequence>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s ?: return
        channel.trySend(s)
    }

}
