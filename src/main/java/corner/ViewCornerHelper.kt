/*
 * Installs a rounded-rectangle outline provider on the view and turns on clipping to that outline.
 */
package corner

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds a view's corners by clipping it to a rounded outline. */
object ViewCornerHelper {

    /** Clips [view] to a rectangle with corners of [radius] pixels, following its size. */
    @JvmStatic
    fun setRoundCorner(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Reads the view's current width and height each time the outline is requested, so
                // the rounding follows size changes.
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
