/*
 * Holds mutable playback flags for one id; state starts at STATE_IDLE, and isCompleted is true
 * only when state equals 3.
 */
package app.drama

class PlaybackState(val id: Int) {

    companion object {
        const val STATE_IDLE: Int = 1
        const val STATE_BUFFERING: Int = 2
    }

    var loaded: Boolean = false

    var buffering: Boolean = false

    var position: Int = -1

    var enabled: Boolean = true

    var state: Int = STATE_IDLE

    fun isCompleted(): Boolean = state == 3


}
