/*
 * Shows toasts through ToastBuilder while suppressing quick repeats. Each public show method maps
 * to one of four type codes and passes into showToast, which keeps the last text, detail and show
 * time per type in three SparseArrays shared by all callers. A toast is dropped when its text is
 * null, blank or the marker, or when it repeats the last toast of that type too soon. Plain toasts
 * use an inflated white-text layout, detailed ones join text and detail on two lines, and centered
 * types set center gravity.
 */
package app.toast

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.databinding.ToastLayoutBinding
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import splitties.init.appCtx

object ToastManager {

    const val TYPE_PLAIN: Int = 1000

    const val TYPE_CENTERED_PLAIN: Int = 2000

    const val TYPE_DETAILED: Int = 3000
    const val TYPE_CENTERED_DETAILED: Int = 4000
    const val DEFAULT_GRAVITY_MODE: Int = 0

    const val MODE_CENTERED: Int = 1

    const val EMPTY_MARKER: String = "@--"

    /**
     * Keyed by type code, so suppression for one type never affects another.
     */
    private val lastTexts = SparseArray<String?>()
    private val lastDetails = SparseArray<String?>()
    private val lastShownTimes = SparseArray<Long?>()

    @JvmStatic
    fun showTyped(text: String?, detail: String?, gravityMode: Int) {
        if (gravityMode == MODE_CENTERED) {
            showTextWithDetailCentered(text, detail)
        } else {
            showTextWithDetail(text, detail)
        }
    }


    fun showToast(
        type: Int, text: String?, detail: String?,
        duration: Int, gravityMode: Int
    ) {
        val lastText = lastTexts.get(type)
        val lastDetail = lastDetails.get(type)
        val leastToastTime = lastShownTimes.get(type)

        if (text == null || text.isBlank() || text == EMPTY_MARKER) {
            return
        }

        // Short toasts block repeats for 1500 ms; LENGTH_LONG doubles that to 3000 ms, so the same
        // text 2000 ms later shows only if the earlier toast was short.
        var minInterval: Long = 1500
        if (duration == Toast.LENGTH_LONG) {
            minInterval *= 2
        }

        val now = System.currentTimeMillis()
        var shouldShow = true
        // A repeat of the last toast of this type is suppressed within the minimum interval
        if (TextUtils.equals(text, lastText) ||
            (!detail.isNullOrBlank() && TextUtils.equals(detail, lastDetail))
        ) {
            // The time is non-null here: text is non-blank, and detail matches only when it is
            // non-blank, so any match means an earlier toast of this type stored all three values.
            // abs measures the gap as a positive value even if the clock moved back.
            shouldShow = abs(now - leastToastTime!!) >= minInterval
        }

        if (!shouldShow) {
            return
        }

        // State is updated only for toasts that are actually shown, so a rejected repeat does not
        // restart the interval.
        lastTexts.put(type, text)
        lastDetails.put(type, detail)
        lastShownTimes.put(type, now)

        val context = getContext()
        val builder = ToastBuilder.create(context)
        // The white-text layout is used only when there is no detail; otherwise the builder keeps
        // its own view and shows the text with the detail below it.
        if (detail.isNullOrBlank()) {
            val binding = ToastLayoutBinding.inflate(LayoutInflater.from(context))
            binding.toastLayoutTv.text = text
            binding.toastLayoutTv.setTextColor(Color.WHITE)
            builder.setView(binding.getRoot())
        } else {
            builder.setText("$text\n$detail")
        }
        builder.setDuration(duration)
        if (gravityMode == MODE_CENTERED) {
            builder.setGravity(Gravity.CENTER, 0, 0)
        }
        builder.show()
    }

    @JvmStatic
    fun showResource(resId: Int) {
        showText(appCtx.getString(resId))
    }

    @JvmStatic
    fun showText(text: String?) {
        showToast(TYPE_PLAIN, text, null, Toast.LENGTH_SHORT, DEFAULT_GRAVITY_MODE)
    }

    @JvmStatic
    fun showTextWithDetail(text: String?, detail: String?) {
        showToast(TYPE_DETAILED, text, detail, Toast.LENGTH_SHORT, DEFAULT_GRAVITY_MODE)
    }

    @JvmStatic
    public fun showResourceCentered(resId: Int) {
        showTextCentered(appCtx.getString(resId))
    }

    @JvmStatic
    public fun showTextCentered(text: String?) {
        showToast(TYPE_CENTERED_PLAIN, text, null, Toast.LENGTH_SHORT, MODE_CENTERED)
    }

    @JvmStatic
    public fun showTextWithDetailCentered(text: String?, detail: String?) {
        showToast(TYPE_CENTERED_DETAILED, text, detail, Toast.LENGTH_SHORT, MODE_CENTERED)
    }

    fun getContext(): Context {
        return MyApplication.getContext()
    }
}
