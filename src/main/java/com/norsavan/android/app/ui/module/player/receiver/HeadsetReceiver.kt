/*
 * Turns two system broadcasts into one callback; a null intent, any other action, or an absent
 * extra (read as -1) never fires it.
 */
package com.norsavan.android.app.ui.module.player.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls [onDisconnected] when a wired headset is unplugged or a Bluetooth audio device drops,
 * so the player can pause instead of playing through the speaker.
 */
class HeadsetReceiver(private val onDisconnected: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The sticky headset state delivered on registering is the current state, not a change.
        if (isInitialStickyBroadcast) return
        val disconnected = when (intent?.action) {
            // The headset plug broadcast carries state 1 when plugged in and 0 when unplugged.
            Intent.ACTION_HEADSET_PLUG -> intent.getIntExtra("state", -1) == 0
            // Only STATE_DISCONNECTED counts; connecting, connected and disconnecting states are
            // ignored.
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED ->
                intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1) == BluetoothAdapter.STATE_DISCONNECTED
            else -> false
        }
        if (disconnected) onDisconnected()
    }
}
