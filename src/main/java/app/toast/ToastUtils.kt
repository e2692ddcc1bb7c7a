/*
 * Every entry point goes through showAt, which drops blank text and posts the toast to the main
 * looper, so callers may be on any thread.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import splitties.init.appCtx

/** Short toasts from any thread, shown on the main thread with the application context. */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) {
        showAt(text, null)
    }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        showAt((context ?: appCtx).getString(resId), null)
    }

    @JvmStatic
    fun showToast(text: String?) {
        showAt(text, null)
    }

    @JvmStatic
    fun showBottom(text: String?) {
        showAt(text, Gravity.BOTTOM)
    }

    private fun showAt(text: String?, gravity: Int?) {
        // Null, empty or whitespace-only text shows no toast at all.
        if (text.isNullOrBlank()) return
        mainHandler.post {
            val toast = Toast.makeText(appCtx, text, Toast.LENGTH_SHORT)
            // Horizontal centring is added to the gravity with zero offsets, so BOTTOM shows at
            // the bottom centre; a null gravity keeps the system's default placement.
            if (gravity != null) toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, 0)
            toast.show()
        }
    }
}
