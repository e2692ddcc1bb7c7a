/*
 * Paints a rounded badge in a fixed order: an optional shadow, the fill, an optional stroke,
 * centered text, then an icon. Fill and stroke colors come from the ColorStateList tints and are
 * resolved against the drawable state in updateColors. The tint setters, init and onStateChange
 * all call updateColors. Setters for stroke width, text size, text color and bold push their value
 * straight into the matching Paint, so draw reads only paints and plain fields. A cornerRadius of
 * -1 is replaced by half the content width on the first draw and kept afterwards.
 */
package badge

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.min
import com.norsavan.android.app.common.util.DensityUtils

internal class BadgeDrawable: Drawable(), ViewClickHelper{
  
  companion object {
    private const val SHADOW_ALPHA = 5
  }
  
  private val fillPaint = Paint(SHADOW_ALPHA)
  private val strokePaint = Paint(SHADOW_ALPHA)
  private val shadowPaint = Paint(SHADOW_ALPHA)
  private var textPaint = Paint(SHADOW_ALPHA)
  
  private val boundsRect = Rect()
  private val contentRect = RectF()
  
  var backgroundTint: ColorStateList? = null
    set(value) {
      // Re-resolves colors only when a different list is set, using the drawable's current state
      // so the paint matches at once.
      if (value != field) {
        field = value
        
        val state = state
        onStateChange(state)
      }
    }
  
  var strokeTint: ColorStateList? = null
    set(value) {
      if (value != field) {
        field = value
        
        val state = state
        onStateChange(state)
      }
    }
  
  /**
   * The shadow is drawn only when this is not transparent and shadowRadius is positive.
   */
  var shadowColor = 0
  var cornerRadius = -1f
  var strokeWidth = 0f
    set(value) {
      field = value
      strokePaint.strokeWidth = value
    }
  
  var shadowRadius = 0f
  var text: String? = null
  var textSize = DensityUtils.dpToPx(14).toFloat()
    set(value) {
      field = value
      textPaint.textSize = value
    }
  
  @ColorInt
  var textColor = 0
    set(value) {
      field = value
      textPaint.color = value
    }
  
  var bold = false
    set(value) {
      field = value
      textPaint.isFakeBoldText = value
    }
  
  var icon: Drawable? = null
  var iconSize = -1
  
  @ColorInt
  var iconTint = -1
  
  /**
   * A null tint leaves its paint color untouched. Each tint falls back to the current paint color
   * when the state has no match. Returns true only if a paint color actually changed.
   */
  private fun updateColors(state: IntArray): Boolean {
    var needUpdate = false
    
    backgroundTint?.also { colorStateList ->
      val oldFillColor = fillPaint.color
      val newFillColor = colorStateList.getColorForState(state, oldFillColor)
      
      if (oldFillColor != newFillColor) {
        fillPaint.color = newFillColor
        needUpdate = true
      }
    }
  
    strokeTint?.also { colorStateList ->
      val oldStrokeColor = strokePaint.color
      val newStrokeColor = colorStateList.getColorForState(state, oldStrokeColor)
    
      if (oldStrokeColor != newStrokeColor) {
        strokePaint.color = newStrokeColor
        needUpdate = true
      }
    }
    return needUpdate
  }
  
  init {
    fillPaint.style = Paint.Style.FILL
    
    strokePaint.style = Paint.Style.STROKE
    
    shadowPaint.isAntiAlias = true
    shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    
    textPaint.apply {
      style = Paint.Style.FILL
      textAlign = Paint.Align.CENTER
    }
    textPaint.textSize = textSize
    
    // Both tints are still null here, so this only settles the initial state; colors arrive later
    // through the tint setters.
    updateColors(state)
  }
  
  private fun drawIcon(canvas: Canvas) {
    val icon = icon ?: return
    
    val rectF = contentRect
    val bounds = Rect().apply {
      rectF.roundOut(this)
    }
    
    // For 40x30 bounds, size is 30 and the default icon size is 15, so padding is 7 and the icon
    // gets 26x16. The icon stays square only when the content is square. An iconSize larger than
    // size leaves the icon covering the whole content.
    val size = min(bounds.width(), bounds.height())
    // -1 means half of the badge size
    val iconSize = iconSize.let { if (it == -1) size / 2 else it }
  
    if (iconSize <= size) {
      val padding = (size - iconSize) / 2
      bounds.set(
        bounds.left + padding,
        bounds.top + padding,
        bounds.right - padding,
        bounds.bottom - padding
      )
    }
  
    // Bounds and tint are reapplied on every draw, so changes to the content rect or iconTint show
    // up on the next frame.
    icon.apply { this.bounds = bounds
      
      if (iconTint != -1) {
        DrawableCompat.setTint(this, iconTint)  
      } 
    }.draw(canvas)
  }
  
  private fun drawText(canvas: Canvas) {
    val text = text ?: return
      
    // The baseline is shifted by half the sum of the font's top and bottom, for example top -20
    // and bottom 6 give centerY + 7. This centers the glyph box vertically; the division is
    // integer.
    canvas.drawText(
      text,
      contentRect.centerX(),
      contentRect.centerY() - (textPaint.fontMetricsInt.bottom + textPaint.fontMetricsInt.top) / 2,
      textPaint
    )
  }
  
  override fun draw(canvas: Canvas) {
    // Copies into reused rects so that drawing allocates nothing for the bounds.
    copyBounds(boundsRect)
    contentRect.set(boundsRect)
    
    if (cornerRadius == -1f) {
      cornerRadius = contentRect.width() / 2
    }
    
    // For a 40px-wide badge, a cornerRadius of 30 draws as 20, so corners never exceed a pill
    // shape.
    val radius = min(cornerRadius, contentRect.width() / 2)
    val indent = DensityUtils.dpToPx(1)
    
    val shouldDrawShadow = shouldDrawShadow()
    if (shouldDrawShadow) {
      shadowPaint.apply {
        color = shadowColor
        setShadowLayer(minFloat(shadowRadius + indent, radius), 0f, 0f, shadowColor)
      }

      // The shadow shape is inset by 1dp. The blur is shadowRadius plus that 1dp, capped at the
      // corner radius.
      contentRect.inset(indent.toFloat(), indent.toFloat())
      canvas.drawRoundRect(contentRect, radius, radius, shadowPaint)
    }
    
    if (shouldDrawShadow) {
      // Restores the full rect so the fill, stroke, text and icon use the whole bounds.
      contentRect.inset(-indent.toFloat(), -indent.toFloat())
    }
  
    canvas.drawRoundRect(contentRect, radius, radius, fillPaint)
    
    if (shouldDrawStroke()) {
      canvas.drawRoundRect(contentRect, radius, radius, strokePaint)
    }
  
    // The text is drawn before the icon, so an icon paints on top of any text.
    drawText(canvas)
    drawIcon(canvas)
  }
  
  // Shadow blur radius, limited by the corner radius
  fun minFloat(elevation: Float, radius: Float): Float {
    return min(elevation, radius)
  }
  
  override fun setAlpha(alpha: Int) {
  }
  
  override fun setColorFilter(colorFilter: ColorFilter?) {
  }
  
  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }
  
  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
  }
  
  override fun isStateful(): Boolean {
    // Reporting stateful tints makes the framework deliver state changes to onStateChange.
    return super.isStateful()
        || backgroundTint?.isStateful == true
        || strokeTint?.isStateful == true
  }
  
  override fun onStateChange(state: IntArray): Boolean {
    return updateColors(state)
  }
  
  /**
   * Also requires the content to be wider and taller than 3dp, so tiny badges skip the blur.
   */
  private fun shouldDrawShadow() = shadowRadius > 0
      && shadowColor != Color.TRANSPARENT
          && contentRect.width() > DensityUtils.dpToPx(3)
          && contentRect.height() > DensityUtils.dpToPx(3)
  
  /**
   * Both sides must exceed twice the stroke width; a 4px stroke needs content larger than 8px in
   * each direction.
   */
  private fun shouldDrawStroke() =
    strokeWidth > 0f
        && contentRect.width() > 2f * strokeWidth
        && contentRect.height() > 2f * strokeWidth
}
