package app.toast

import android.content.Context
import android.view.View
import android.widget.Toast

/** Builds one Toast: an optional custom view or text, a duration and a gravity, then shows it. */
class ToastBuilder private constructor(context: Context) {
    private val toast = Toast.makeText(context.applicationContext, "", Toast.LENGTH_SHORT)

    fun setView(view: View): ToastBuilder {
        @Suppress("DEPRECATION")
        toast.view = view
        return this
    }

    fun setText(text: CharSequence): ToastBuilder {
        toast.setText(text)
        return this
    }

    fun setDuration(duration: Int): ToastBuilder {
        toast.duration = duration
        return this
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int): ToastBuilder {
        toast.setGravity(gravity, xOffset, yOffset)
        return this
    }

    fun show() {
        toast.show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): ToastBuilder = ToastBuilder(context)
    }
}
