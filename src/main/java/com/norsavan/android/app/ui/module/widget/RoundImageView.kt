/*
 * An ImageView that clips its drawn image to a rounded rectangle with an integer pixel radius per
 * corner, plus a Glide helper for loading a resized remote image. init resolves the radii, and
 * onLayout caches the measured size into the private width and height fields. onDraw builds the
 * corner path from those cached values. So a draw before the first layout sees a size of 0 and
 * falls back to an unclipped image, as does any view too small for its radii.
 */
package com.norsavan.android.app.ui.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.norsavan.android.app.R
import com.bumptech.glide.Glide
import imageload.ImageLoadOptions

/**
 *
 * 可组专圆角ImageView，支持单独设置四个的角度。
 */
class RoundImageView constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * 0 serves both as the attribute default and as the "not set" marker in the fallback checks
     * below.
     */
    private var defaultRadius = 0 //默认值

    // 4个圆角的半径依次为：左上角xy轴半径，右上角xy轴半径，右下角xy轴半径，左下角xy轴半径。
    private var cornerRadius = 0 //圆角半径
    private var topLeftRadius = 0 //左上角圆角半径
    private var topRightRadius = 0 //右上角圆角半径
    private var bottomRightRadius = 0 //右下角圆角半径
    private var bottomLeftRadius = 0 //左下角圆角半径

    /**
     * These shadow View's width and height inside this class, so every bare width or height here
     * means the cached value set in onLayout.
     */
    private var width = 0f
    private var height = 0f

    /**
     * The fixed resize suffix is appended to the URL as given. The placeholder shows until the
     * request completes, and the shared default options are applied on top.
     */
    fun loadImage(url: String) {
        Glide.with(context)
            .load("$url?x-oss-process=image/resize,h_600")
            .placeholder(R.drawable.ic_discover_book_placeholder)
            .apply(ImageLoadOptions.defaultOptions())
            .into(this)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TDRoundImageView).apply {
            cornerRadius = getDimensionPixelOffset(R.styleable.TDRoundImageView_td_ui_radius, defaultRadius) //圆角半径,有默认值0
            topLeftRadius = getDimensionPixelOffset(R.styleable.TDRoundImageView_td_ui_radius_top_left, defaultRadius) //左上角圆角半径,有默认值0
            topRightRadius = getDimensionPixelOffset(R.styleable.TDRoundImageView_td_ui_radius_top_right, defaultRadius) //右上角圆角半径,有默认值0
            bottomRightRadius =
                getDimensionPixelOffset(R.styleable.TDRoundImageView_td_ui_radius_bottom_right, defaultRadius) //右下角圆角半径,有默认值0
            bottomLeftRadius = getDimensionPixelOffset(R.styleable.TDRoundImageView_td_ui_radius_bottom_left, defaultRadius) //左下角圆角半径,有默认值0
            //如果四个角的值没有设置，那么使用通用的radius的值。
            if (defaultRadius == topLeftRadius) topLeftRadius = cornerRadius
            // Each corner falls back on its own, and an explicit 0 cannot be told apart from an
            // omitted one. With radius 12px and top_right 20px, the corners become 12, 20, 12, 12.
            if (defaultRadius == topRightRadius) topRightRadius = cornerRadius
            if (defaultRadius == bottomRightRadius) bottomRightRadius = cornerRadius
            if (defaultRadius == bottomLeftRadius) bottomLeftRadius = cornerRadius
            recycle() //注意回收
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        //对于特殊情况下(宽、高小于设置的圆角半径)，不进行path裁剪(使用默认的矩形)。
        val width = maxOf(topLeftRadius, bottomLeftRadius) + maxOf(topRightRadius, bottomRightRadius)
        val height = maxOf(topLeftRadius, topRightRadius) + maxOf(bottomLeftRadius, bottomRightRadius)
        // Width uses < but height uses <=. With all radii 20 in a 40x40 view, the width check
        // passes (40 is not < 40), but 40 <= 40 for height, so the image is drawn without
        // clipping.
        if (this.width < width || this.height <= height) {
            super.onDraw(canvas)
            return
        }
        // A new Path is built on each draw; DrawAllocation is suppressed for this reason.
        val path = Path()
        path.apply {
            //正式开始绘制圆角矩形
            moveTo(topLeftRadius.toFloat(), 0f) //左上角
            // The path runs clockwise from the top edge. Each corner is a quadratic curve whose
            // control point is the view's corner, so the rounding approximates a circular arc
            // rather than being one.
            lineTo(this@RoundImageView.width - topRightRadius, 0f)
            quadTo(this@RoundImageView.width, 0f, this@RoundImageView.width, topRightRadius.toFloat())
            lineTo(this@RoundImageView.width, this@RoundImageView.height - bottomRightRadius)
            quadTo(
                this@RoundImageView.width, this@RoundImageView.height,
                this@RoundImageView.width - bottomRightRadius, this@RoundImageView.height
            )
            lineTo(bottomLeftRadius.toFloat(), this@RoundImageView.height)
            quadTo(0f, this@RoundImageView.height, 0f, this@RoundImageView.height - bottomLeftRadius)
            lineTo(0f, topLeftRadius.toFloat())
            quadTo(0f, 0f, topLeftRadius.toFloat(), 0f)
        }
        // Clipping before super.onDraw keeps the drawable inside the rounded shape.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The cache is refreshed on every layout pass, so onDraw follows size changes once layout
        // has run.
        width = getWidth().toFloat()
        height = getHeight().toFloat()
    }
}
