/*
 * One eagerly created launcher. start only calls startActivity on the given activity, so that
 * activity must be able to start the intent.
 */
package launcher

import android.app.Activity
import android.content.Intent

/** Starts screens from a given activity. */
class ActivityLauncher private constructor() {
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }

    companion object {
        private val INSTANCE = ActivityLauncher()

        @JvmStatic
        fun getInstance(): ActivityLauncher = INSTANCE
    }
}
