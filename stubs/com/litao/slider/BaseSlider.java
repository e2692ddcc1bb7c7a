package com.litao.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NiftySlider's BaseSlider: a horizontal slider between valueFrom and valueTo with a
 * value, a secondary (buffered) value, a track and a round thumb, dragged by touch. Listeners hear
 * value changes (P0, C0) and the start (N0) and end (O0) of a drag. An Effect, when set, draws the
 * track and thumb in its own style; a subclass can draw the thumb itself by returning true from n.
 * m0(value) moves the thumb from code.
 */
public class BaseSlider extends View {

    private float valueFrom = 0f;
    private float valueTo = 100f;
    private float value;
    private float secondaryValue;
    private ColorStateList trackTintList = ColorStateList.valueOf(0xFFFFFFFF);
    private ColorStateList trackInactiveTintList = ColorStateList.valueOf(0x47FFFFFF);
    private ColorStateList thumbTintList = ColorStateList.valueOf(0xFFFFFFFF);
    private int thumbShadowColor;
    private Effect effect;
    private final float trackHeight;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnValueChangeListener> valueListeners = new ArrayList<>();
    private final List<OnTrackingListener> startListeners = new ArrayList<>();
    private final List<OnTrackingListener> stopListeners = new ArrayList<>();
    private boolean tracking;

    public BaseSlider(Context context) {
        this(context, null);
    }

    public BaseSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = 4 * density;
        thumbRadius = 8 * density;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        m0(value);
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        m0(value);
    }

    public float getValue() {
        return value;
    }

    public float getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(float secondaryValue) {
        this.secondaryValue = clamp(secondaryValue);
        invalidate();
    }

    public ColorStateList getTrackTintList() {
        return trackTintList;
    }

    public void setTrackTintList(ColorStateList list) {
        trackTintList = list;
        invalidate();
    }

    public ColorStateList getTrackInactiveTintList() {
        return trackInactiveTintList;
    }

    public void setTrackInactiveTintList(ColorStateList list) {
        trackInactiveTintList = list;
        invalidate();
    }

    public ColorStateList getThumbTintList() {
        return thumbTintList;
    }

    public void setThumbTintList(ColorStateList list) {
        thumbTintList = list;
        invalidate();
    }

    public int getThumbShadowColor() {
        return thumbShadowColor;
    }

    public void setThumbShadowColor(int color) {
        thumbShadowColor = color;
        invalidate();
    }

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
        invalidate();
    }

    /** Adds a value listener. */
    public void P0(OnValueChangeListener listener) {
        valueListeners.add(listener);
    }

    /** Adds a value listener (same as P0). */
    public void C0(OnValueChangeListener listener) {
        valueListeners.add(listener);
    }

    /** Adds a listener told when a drag starts. */
    public void N0(OnTrackingListener listener) {
        startListeners.add(listener);
    }

    /** Adds a listener told when a drag ends. */
    public void O0(OnTrackingListener listener) {
        stopListeners.add(listener);
    }

    /** Moves the thumb to the value (clamped to the range), as not set by the user. */
    public void m0(float value) {
        m0(value, false);
    }

    /** Moves the thumb to the value (clamped to the range); listeners hear whether the user set it. */
    public void m0(float value, boolean fromUser) {
        float v = clamp(value);
        if (v != this.value) {
            this.value = v;
            for (OnValueChangeListener l : new ArrayList<>(valueListeners)) {
                l.a(this, v, fromUser);
            }
        }
        invalidate();
    }

    /** m0 with defaults: bit 2 of mask leaves fromUser at false. */
    public static void m0(BaseSlider slider, float value, boolean fromUser, int mask, Object unused) {
        slider.m0(value, (mask & 2) == 0 && fromUser);
    }

    /** Hook before the thumb is drawn: true means the subclass drew it and the slider skips it. */
    public boolean n(Canvas canvas, float thumbX, float thumbY) {
        return false;
    }

    private int colorOf(ColorStateList list) {
        return list.getColorForState(getDrawableState(), list.getDefaultColor());
    }

    private float clamp(float v) {
        return Math.max(valueFrom, Math.min(valueTo, v));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float v) {
        float span = valueTo - valueFrom;
        float fraction = span <= 0 ? 0 : (clamp(v) - valueFrom) / span;
        return left() + fraction * (right() - left());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = xOf(value);
        if (effect != null) {
            effect.drawTrack(this, canvas, left(), right(), cy, x, xOf(secondaryValue));
        } else {
            paint.setStrokeWidth(trackHeight);
            paint.setColor(colorOf(trackInactiveTintList));
            canvas.drawLine(left(), cy, right(), cy, paint);
            canvas.drawLine(left(), cy, xOf(secondaryValue), cy, paint);
            paint.setColor(colorOf(trackTintList));
            canvas.drawLine(left(), cy, x, cy, paint);
        }
        if (n(canvas, x, cy)) {
            return;
        }
        if (effect != null) {
            effect.drawThumb(this, canvas, x, cy);
        } else {
            paint.setColor(colorOf(thumbTintList));
            if (thumbShadowColor != 0) {
                paint.setShadowLayer(thumbRadius / 3, 0, 0, thumbShadowColor);
            }
            canvas.drawCircle(x, cy, thumbRadius * 0.8f, paint);
            paint.clearShadowLayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setTracking(true);
                m0(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    setTracking(true);
                }
                m0(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                m0(valueAt(event.getX()), true);
                setTracking(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setTracking(false);
                return true;
            default:
                return true;
        }
    }

    private float valueAt(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : (x - left()) / width;
        return valueFrom + fraction * (valueTo - valueFrom);
    }

    private void setTracking(boolean tracking) {
        if (this.tracking == tracking) {
            return;
        }
        this.tracking = tracking;
        if (effect != null) {
            effect.onTouchChanged(this, tracking);
        }
        for (OnTrackingListener l : new ArrayList<>(tracking ? startListeners : stopListeners)) {
            l.a(this);
        }
        invalidate();
    }

    public interface OnValueChangeListener {
        void a(BaseSlider slider, float value, boolean fromUser);
    }

    public interface OnTrackingListener {
        void a(BaseSlider slider);
    }

    /** Draws the slider in its own style and follows its touches. */
    public interface Effect {
        /** The user started (true) or stopped (false) touching the slider. */
        void onTouchChanged(BaseSlider slider, boolean touched);

        /** Draws the track from left to right at centerY; activeX ends the value, secondaryX the secondary value. */
        void drawTrack(BaseSlider slider, Canvas canvas, float left, float right, float centerY, float activeX, float secondaryX);

        /** Draws the thumb centred at (x, centerY). */
        void drawThumb(BaseSlider slider, Canvas canvas, float x, float centerY);
    }
}
