/*
 * A TextureRenderView that sizes itself inside its parent to match the video's aspect ratio and
 * passes surface-texture callbacks on to any number of listeners. The constructors install an
 * inner SurfaceListener as the view's only real listener. The listener that was there before, and
 * any later one passed to setSurfaceTextureListener, is kept as the user listener and placed in a
 * shared copy-on-write list that SurfaceListener walks on every callback. SurfaceListener also
 * records the current Surface and its size for the getters, and reruns adjustLayout when the
 * surface appears or resizes. One lock guards the listener list, the video size and the render
 * mode.
 */
package com.tencent.qcloud.tuiplayer.core.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.tencent.liteav.txcvodplayer.renderer.TextureRenderView;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUITextureView extends TextureRenderView {
    /**
     * Callbacks iterate over a snapshot, and add refuses duplicates, so each listener is called
     * once per event.
     */
    private final List<SurfaceTextureListener> listeners = new CopyOnWriteArrayList<>();
    private SurfaceListener surfaceListener;
    /**
     * The single listener set through setSurfaceTextureListener. It stays in listeners after
     * clearSurfaceTextureListeners, and it alone decides the return value of
     * onSurfaceTextureDestroyed.
     */
    private SurfaceTextureListener userListener;
    /**
     * 1 fits the whole video inside the parent, and 0 fills the parent and lets the video
     * overflow. Other values leave the width and height unchanged.
     */
    private int renderMode = 1;
    private int videoWidth = 0;
    private int videoHeight = 0;

    private final Object lock = new Object();

    public TUITextureView(Context context) {
        super(context);
        initialize();
    }

    public TUITextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TUITextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Reports each touch to DetectTouchUtils before normal dispatch, whose result is returned
        // unchanged.
        DetectTouchUtils.viewOnTouch("com.tencent", this,me);
        return super.dispatchTouchEvent(me);}

    private void initialize() {
        surfaceListener = new SurfaceListener();
        // The existing listener is read before the inner one replaces it, so a listener installed
        // during the superclass constructor becomes the user listener. Reading it afterwards would
        // return the inner listener and add it to the list it iterates, so every callback would
        // call itself.
        userListener = getSurfaceTextureListener();
        setSurfaceTextureListener(surfaceListener);
        addSurfaceTextureListener(userListener);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        synchronized (lock) {
            if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
                // A negative width or height is ignored while the other value is still stored.
                // Layout is redone only when either value differs from the stored one.
                if (videoWidth >= 0) {
                    this.videoWidth = videoWidth;
                }
                if (videoHeight >= 0) {
                    this.videoHeight = videoHeight;
                }
                adjustLayout();
            }
        }
    }

    @Deprecated
    @Override
    public void setSurfaceTextureListener(@Nullable SurfaceTextureListener surfaceTextureListener) {
        // Calls made before initialize (while surfaceListener is still null, for example from the
        // superclass constructor) and calls with the inner listener go straight to TextureView.
        // Any other listener replaces the previous user listener in the list instead, so the inner
        // listener is never unhooked.
        if (surfaceListener == null || surfaceTextureListener instanceof SurfaceListener) {
            super.setSurfaceTextureListener(surfaceTextureListener);
        } else {
            if (userListener != null) {
                removeSurfaceTextureListener(userListener);
            }
            userListener = surfaceTextureListener;
            addSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Nullable
    @Override
    public SurfaceTextureListener getSurfaceTextureListener() {
        // Callers get back the listener they set, not the inner one.
        if (userListener != null) {
            return userListener;
        }
        return super.getSurfaceTextureListener();
    }

    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        synchronized (lock) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeSurfaceTextureListener(SurfaceTextureListener listener) {
        synchronized (lock) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    public void clearSurfaceTextureListeners() {
        synchronized (lock) {
            // Clearing keeps the user listener by adding it back under the same lock. Java locks
            // are reentrant, so the nested call does not block.
            listeners.clear();
            addSurfaceTextureListener(userListener);
        }
    }

    public void setRenderMode(int renderMode) {
        synchronized (lock) {
            this.renderMode = renderMode;
            adjustLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void adjustLayout() {
        // Nothing happens until the view has a parent with a positive size and a video size is
        // known. setVideoSize, setRenderMode and the surface callbacks call this again later.
        if (getParent() == null) {
            return;
        }
        int containerWidth = ((ViewGroup) getParent()).getWidth();
        int containerHeight = ((ViewGroup) getParent()).getHeight();
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        // The parent must supply FrameLayout.LayoutParams, or this cast throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        float videoAspectRatio = (float) videoWidth / videoHeight;
        float containerAspectRatio = (float) containerWidth / containerHeight;

        boolean scaleToWidth;
        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 parent (ratio 0.5625). Mode 1
        // scales to the width and gives 1080 by 607, centered with bars. Mode 0 scales to the
        // height and gives 3413 by 1920, which overflows on both sides.
        if (renderMode == 1) {
            scaleToWidth = videoAspectRatio > containerAspectRatio;
            applyLayoutParams(layoutParams, containerWidth, containerHeight, videoAspectRatio, scaleToWidth);
        } else if (renderMode == 0) {
            scaleToWidth = videoAspectRatio <= containerAspectRatio;
            applyLayoutParams(layoutParams, containerWidth, containerHeight, videoAspectRatio, scaleToWidth);
        }
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
    }

    private void applyLayoutParams(FrameLayout.LayoutParams params, int containerWidth, int containerHeight, float videoAspectRatio, boolean scaleToWidth) {
        if (scaleToWidth) {
            params.width = containerWidth;
            // The int cast truncates, so 1080 / 1.78 gives 607, not 608.
            params.height = (int) (containerWidth / videoAspectRatio);
        } else {
            params.width = (int) (containerHeight * videoAspectRatio);
            params.height = containerHeight;
        }
    }

    /**
     * Returns null before the first available or size-changed callback, and the size getters
     * return 0; after that they reflect the latest callback.
     */
    public Surface getSurface() {
        return surfaceListener.getSurface2();
    }

    public int getSurfaceWidth() {
        return surfaceListener.getSurfaceWidth2();
    }

    public int getSurfaceHeight() {
        return  surfaceListener.getSurfaceHeight2();
    }

    public class SurfaceListener implements SurfaceTextureListener {
        private Surface surface;
        private int surfaceWidth = 0;
        private int surfaceHeight = 0;

        private SurfaceListener() {}

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            synchronized (lock) {
                TUIPlayerLog.v("TUITextureView", "onSurfaceTextureAvailable");
                updateSurface(surface, width, height);
                // Listeners are called under the lock, so listener changes from other threads wait
                // until every listener has run. adjustLayout runs after the listeners have seen
                // the new surface.
                for (SurfaceTextureListener listener : listeners) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
                TUITextureView.this.adjustLayout();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            synchronized (lock) {
                TUIPlayerLog.v("TUITextureView", "onSurfaceTextureSizeChanged");
                updateSurface(surface, width, height);
                for (SurfaceTextureListener listener : listeners) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
                TUITextureView.this.adjustLayout();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            synchronized (lock) {
                TUIPlayerLog.v("TUITextureView", "onSurfaceTextureDestroyed");
                boolean result = false;
                // Only the user listener's return value is used. It is called first, and the loop
                // skips it so it is not called twice. With no user listener the method returns
                // false, which tells TextureView not to release the SurfaceTexture itself.
                if (userListener != null) {
                    result = userListener.onSurfaceTextureDestroyed(surface);
                }
                for (SurfaceTextureListener listener : listeners) {
                    if (listener == userListener) {
                        continue;
                    }
                    listener.onSurfaceTextureDestroyed(surface);
                }
                return result;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            synchronized (lock) {
                for (SurfaceTextureListener listener : listeners) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        }

        private void updateSurface(SurfaceTexture surfaceTexture, int width, int height) {
            // Each available or size-changed callback wraps the texture in a new Surface, which
            // replaces the one getSurface returned before.
            this.surface = new Surface(surfaceTexture);
            this.surfaceWidth = width;
            this.surfaceHeight = height;
        }

        public Surface getSurface2() {
            return this.surface;
        }

        public int getSurfaceWidth2() {
            return this.surfaceWidth;
        }

        public int getSurfaceHeight2() {
            return this.surfaceHeight;
        }
    }
}
