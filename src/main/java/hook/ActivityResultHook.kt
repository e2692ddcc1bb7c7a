/*
 * A single entry point that screens call and that has no effect.
 */
package hook

import android.app.Activity

/**
 * Called by a screen before a sign-in provider starts its activity for a result. The result comes
 * back through the screen's own onActivityResult, which hands it to the provider, so nothing more
 * has to be hooked in this build.
 */
object ActivityResultHook {
    /**
     * No-op: the activity is neither stored nor changed.
     */
    @JvmStatic
    fun registerActivityResultHook(activity: Activity) {
    }
}
