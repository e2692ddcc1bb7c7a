/*
 * Clips this layout's child drawing to a rounded rectangle that sits inside the padding, with a
 * separate radius for each corner. The init block reads the radii once from XML attributes.
 * dispatchDraw then rebuilds the path on every frame from the current size and padding, and clips
 * the canvas before the children are drawn. When enableRound is false, clipping is skipped from
 * the next draw on; nothing here calls invalidate when it changes.
 */
package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsavan.android.app.R

/**
 * 圆角ConstraintLayout
 *
 */
class RoundCornerConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    var enableRound = true

    /** 四角圆角半径 */
    private var cornerRadius = 0f

    /** 左上角圆角半径 */
    private var topLeftRadius = 0f
    /** 右上角圆角半径 */
    private var topRightRadius = 0f
    /** 左下角圆角半径 */
    private var bottomLeftRadius = 0f
    /** 右下角圆角半径 */
    private var bottomRightRadius = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TDRoundCornerLayout).run {
            // A non-zero td_ui_radius overrides every per-corner attribute. For example, radius
            // 8dp with top_left 16dp gives 8dp on all four corners; only when td_ui_radius is 0 do
            // the per-corner values stay.
            cornerRadius = getDimension(R.styleable.TDRoundCornerLayout_td_ui_radius, cornerRadius)
            topLeftRadius = getDimension(R.styleable.TDRoundCornerLayout_td_ui_radius_top_left, topLeftRadius)
            topRightRadius = getDimension(R.styleable.TDRoundCornerLayout_td_ui_radius_top_right, topRightRadius)
            bottomRightRadius = getDimension(R.styleable.TDRoundCornerLayout_td_ui_radius_bottom_right, bottomRightRadius)
            bottomLeftRadius = getDimension(R.styleable.TDRoundCornerLayout_td_ui_radius_bottom_left, bottomLeftRadius)
            if (cornerRadius != 0f) {
                topLeftRadius = cornerRadius
                topRightRadius = cornerRadius
                bottomRightRadius = cornerRadius
                bottomLeftRadius = cornerRadius
            }

            // The TypedArray must be recycled after its last read, so this stays at the end of the
            // block.
            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (enableRound) {
            // 每次绘制前重置路径，避免累积旧的矩形
            path.reset()
            // The array holds an x and a y radius for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left. Because the rect is inset by padding, anything
            // drawn into the padding area is clipped away.
            path.addRoundRect(
                RectF(
                    0f + paddingLeft,
                    0f + paddingTop,
                    width - paddingRight.toFloat(),
                    height - paddingBottom.toFloat(),
                ),
                floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius,
                ),
                Path.Direction.CW
            )
            // The clip applies only to what super.dispatchDraw draws, which is the children; the
            // layout's own background is drawn earlier and stays square.
            canvas.clipPath(path)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Returning false shows a child's pressed state at once instead of delaying it, since this
     * layout does not scroll.
     */
    override fun shouldDelayChildPressedState(): Boolean = false
}
