/*
 * Keeps one shared progress, touched, running from 0 (idle) to 1 (touched). Each touch change
 * restarts a 200 ms animation from the current progress, and drawTrack and drawThumb mix every
 * size and colour by it. So half way, an idle height of 4 px and a touched height of 8 px draw a
 * bar 6 px tall.
 */
package effect;

import android.animation.ArgbEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.litao.slider.BaseSlider;
import com.litao.slider.NiftySlider;

/**
 * Stand-in for NiftySlider's idle/touched animation effect (renamed effect.PlayerSnapshots in this
 * code): while the slider is dragged its track and thumb change, animated with the interpolator,
 * from the idle to the touched height, corner radius and colour. The track is a rounded bar whose
 * played part has the track colour and the rest (the buffered part drawn twice) the inactive
 * colour; the thumb is a rounded bar 2 x radius wide. The listener hears when a touch starts.
 * Sizes are px.
 */
public class PlayerSnapshots implements BaseSlider.Effect {

    private final NiftySlider slider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int idleTrackHeight, idleThumbHeight, idleTrackRadius, idleThumbRadius;
    private int idleTrackColor, idleThumbColor, idleInactiveColor;
    private int touchedTrackHeight, touchedThumbHeight, touchedTrackRadius, touchedThumbRadius;
    private int touchedTrackColor, touchedThumbColor, touchedInactiveColor;
    private SliderListener listener;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;
    private float touched;

    public PlayerSnapshots(NiftySlider slider) {
        this.slider = slider;
    }

    public void setIdleTrackHeight(int px) { idleTrackHeight = px; }

    public void setIdleThumbHeight(int px) { idleThumbHeight = px; }

    public void setIdleTrackRadius(int px) { idleTrackRadius = px; }

    public void setIdleThumbRadius(int px) { idleThumbRadius = px; }

    public void setIdleTrackColor(int color) { idleTrackColor = color; }

    public void setIdleThumbColor(int color) { idleThumbColor = color; }

    public void setIdleInactiveColor(int color) { idleInactiveColor = color; }

    public void setTouchedTrackHeight(int px) { touchedTrackHeight = px; }

    public void setTouchedThumbHeight(int px) { touchedThumbHeight = px; }

    public void setTouchedTrackRadius(int px) { touchedTrackRadius = px; }

    public void setTouchedThumbRadius(int px) { touchedThumbRadius = px; }

    public void setTouchedTrackColor(int color) { touchedTrackColor = color; }

    public void setTouchedThumbColor(int color) { touchedThumbColor = color; }

    public void setTouchedInactiveColor(int color) { touchedInactiveColor = color; }

    public void setSliderListener(SliderListener listener) { this.listener = listener; }

    public void setInterpolator(TimeInterpolator interpolator) { this.interpolator = interpolator; }

    @Override
    public void onTouchChanged(BaseSlider s, boolean isTouched) {
        if (isTouched && listener != null) {
            listener.onSliderTouched(slider);
        }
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
        });
        animator.start();
    }

    private float mix(int idle, int touchedValue) {
        return idle + (touchedValue - idle) * touched;
    }

    private int mixColor(int idle, int touchedColor) {
        return (int) argb.evaluate(touched, idle, touchedColor);
    }

    @Override
    public void drawTrack(BaseSlider s, Canvas canvas, float left, float right, float centerY,
                          float activeX, float secondaryX) {
        float half = mix(idleTrackHeight, touchedTrackHeight) / 2;
        float radius = mix(idleTrackRadius, touchedTrackRadius);
        paint.setColor(mixColor(idleInactiveColor, touchedInactiveColor));
        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = Math.max(left, secondaryX);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(mixColor(idleTrackColor, touchedTrackColor));
        rect.right = Math.max(left, activeX);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void drawThumb(BaseSlider s, Canvas canvas, float x, float centerY) {
        float half = mix(idleThumbHeight, touchedThumbHeight) / 2;
        float radius = mix(idleThumbRadius, touchedThumbRadius);
        paint.setColor(mixColor(idleThumbColor, touchedThumbColor));
        rect.set(x - radius, centerY - half, x + radius, centerY + half);
        float corner = Math.min(radius, half);
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    public interface SliderListener {
        void onSliderTouched(NiftySlider slider);
    }
}
