package effect;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.litao.slider.BaseSlider;
import com.litao.slider.NiftySlider;

/**
 * Stand-in for NiftySlider's ring-thumb effect (renamed effect.SliderEffect in this code): the
 * slider's look grows from an idle to a touched state while it is dragged, animated with the
 * interpolator. Idle: track strokeHeight high, thumb thumbSize across with a strokeWidth ring.
 * Touched: track strokeHeight + strokeMargin high, thumb of radius thumbRadius with a
 * thumbStrokeWidth ring. The track ends sit strokeInset in from the slider's; its played part has
 * trackActiveColor, the buffered part trackColor (half opaque) and the rest trackInactiveColor.
 * The thumb is thumbColor, ringed in thumbStrokeColor, with a thumbShadowColor shadow of
 * thumbElevation. sliderListener hears every animation step. Sizes are px.
 */
public class SliderEffect implements BaseSlider.Effect {

    public int strokeWidth;
    public int strokeInset;
    public int strokeHeight;
    public int strokeMargin;
    public int trackColor;
    public int trackActiveColor;
    public int trackInactiveColor;
    public int thumbRadius;
    public int thumbSize;
    public int thumbElevation;
    public int thumbStrokeWidth;
    public int thumbColor;
    public int thumbStrokeColor;
    public int thumbShadowColor;
    public EffectListener sliderListener;
    public TimeInterpolator interpolator;

    private final NiftySlider slider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float touched;

    public SliderEffect(NiftySlider slider) {
        this.slider = slider;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onTouchChanged(BaseSlider s, boolean isTouched) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(touched, isTouched ? 1f : 0f);
        animator.setDuration(200);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> {
            touched = (float) a.getAnimatedValue();
            slider.invalidate();
            if (sliderListener != null) {
                sliderListener.onEffect(slider);
            }
        });
        animator.start();
    }

    @Override
    public void drawTrack(BaseSlider s, Canvas canvas, float left, float right, float centerY,
                          float activeX, float secondaryX) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeHeight + strokeMargin * touched);
        float start = left + strokeInset;
        float end = right - strokeInset;
        paint.setColor(trackInactiveColor);
        canvas.drawLine(start, centerY, end, centerY, paint);
        paint.setColor(trackColor);
        paint.setAlpha(Math.round(paint.getAlpha() * 0.5f));
        canvas.drawLine(start, centerY, Math.max(start, Math.min(end, secondaryX)), centerY, paint);
        paint.setColor(trackActiveColor);
        canvas.drawLine(start, centerY, Math.max(start, Math.min(end, activeX)), centerY, paint);
    }

    @Override
    public void drawThumb(BaseSlider s, Canvas canvas, float x, float centerY) {
        float radius = thumbSize / 2f + (thumbRadius - thumbSize / 2f) * touched;
        float ring = strokeWidth + (thumbStrokeWidth - strokeWidth) * touched;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbStrokeColor);
        if (thumbShadowColor != 0 && thumbElevation > 0) {
            paint.setShadowLayer(thumbElevation, 0, 0, thumbShadowColor);
        }
        canvas.drawCircle(x, centerY, radius, paint);
        paint.clearShadowLayer();
        paint.setColor(thumbColor);
        canvas.drawCircle(x, centerY, Math.max(0, radius - ring), paint);
    }

    public interface EffectListener {
        void onEffect(NiftySlider slider);
    }
}
