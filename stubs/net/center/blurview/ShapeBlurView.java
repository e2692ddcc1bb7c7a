package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;

/**
 * Stand-in for ShapeBlurView: a view that shows a blurred copy of what the window draws behind it,
 * tinted with an overlay colour. Before each frame it draws the window (without itself) at a
 * quarter of the size into a bitmap and box-blurs it. k(context) makes the settings, h(int) sets
 * the overlay colour, i(float) the blur radius in px, and t(settings) applies them.
 */
public class ShapeBlurView extends View {

    private static final int DOWNSAMPLE = 4;

    private int overlayColor;
    private float blurRadius = 10f;
    private Bitmap bitmap;
    private int[] pixels;
    private boolean capturing;
    private int lastHash;
    private final Rect dst = new Rect();

    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0) {
            capture();
        }
        return true;
    };

    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Builder k(Context context) {
        return new Builder();
    }

    /** Applies the builder's overlay colour and blur radius. */
    public void t(Builder builder) {
        overlayColor = builder.overlayColor;
        blurRadius = builder.blurRadius;
        lastHash = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    private void capture() {
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pixels = new int[w * h];
        }
        bitmap.eraseColor(0);
        View root = getRootView();
        int[] self = new int[2];
        int[] rootPos = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(rootPos);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(rootPos[0] - self[0], rootPos[1] - self[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Redrawn only when what lies behind changed, so a still screen draws no further frames.
        int hash = Arrays.hashCode(pixels) * 31 + Float.floatToIntBits(blurRadius);
        if (hash != lastHash) {
            lastHash = hash;
            invalidate();
        }
        int r = Math.round(blurRadius / DOWNSAMPLE);
        if (r > 0) {
            int[] tmp = new int[pixels.length];
            blur(pixels, tmp, w, h, r);
            blur(tmp, pixels, h, w, r);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** One box-blur pass along rows of in (w x h), written transposed into out (h x w). */
    private static void blur(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 255;
                green += (p >> 8) & 255;
                blue += p & 255;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int in1 = in[row + Math.min(x + r + 1, w - 1)];
                int out1 = in[row + Math.max(x - r, 0)];
                a += (in1 >>> 24) - (out1 >>> 24);
                red += ((in1 >> 16) & 255) - ((out1 >> 16) & 255);
                green += ((in1 >> 8) & 255) - ((out1 >> 8) & 255);
                blue += (in1 & 255) - (out1 & 255);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Skipped while the window is drawn into the blur bitmap, so the view does not blur itself.
        if (!capturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, null);
        }
        canvas.drawColor(overlayColor);
    }

    /** The blur settings: h sets the overlay colour, i the blur radius in px. */
    public static class Builder {
        private int overlayColor;
        private float blurRadius = 10f;

        public Builder h(int color) {
            overlayColor = color;
            return this;
        }

        public Builder i(float radius) {
            blurRadius = radius;
            return this;
        }
    }
}
