/*
 * Keeps the mute, mirror and rotation choices for the player UI in an app-wide singleton, and
 * pushes them onto a given player through applyTo.
 */
package com.norsavan.android.app.ui.module.player.manager

import entrypoint.ComponentBinding
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer
import app.entrypoint.ServiceLocator
import javax.inject.Inject
import javax.inject.Singleton

/** Player UI preferences: mute, mirror and rotation. */
@Singleton
class PlayerSettings @Inject constructor() {

    companion object {
        val instance: PlayerSettings
            get() = ServiceLocator.resolveApplication(splitties.init.appCtx, ComponentBinding::class.java).getPlayerSettings()
    }

    var muted: Boolean = false
    var mirrored: Boolean = false
    var renderRotation: Int = 0

    fun applyTo(player: ITUIBasePlayer) {
        // Mute is set on every player, but mirror and rotation are set only on a VOD player, so
        // other player types keep their own.
        player.setMute(muted)
        if (player is ITUIVodPlayer) {
            player.setMirror(mirrored)
            player.setRenderRotation(renderRotation)
        }
    }
}
