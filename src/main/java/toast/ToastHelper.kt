/*
 * Shows long or short toasts from any thread by posting a Runnable to a Handler bound to the main
 * looper, so Toast.makeText runs on the UI thread. getInstance returns the ToastHelper held in
 * Holder, and the handler lives in the companion, where every instance shares it.
 */
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlin.jvm.JvmStatic

class ToastHelper {
    fun showLong(context: Context, text: String?) {
        mainHandler.post(LongToastTask(context, text))
    }

    fun showShort(context: Context, text: String?) {
        mainHandler.post(ShortToastTask(context, text))
    }

    // Holds the single shared instance.
    object Holder {
        val instance: ToastHelper = ToastHelper()
    }

    private class LongToastTask(private val context: Context, private val text: String?) : Runnable {
        override fun run() {
            // The toast is built with the application context, but the context that was passed in
            // stays referenced until this task runs.
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
        }
    }

    private class ShortToastTask(private val context: Context, private val text: String?) : Runnable {
        override fun run() {
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Gets instance.
         *
         * @return the instance
         */
        @JvmStatic
        fun getInstance(): ToastHelper {
            return Holder.instance
        }

        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
