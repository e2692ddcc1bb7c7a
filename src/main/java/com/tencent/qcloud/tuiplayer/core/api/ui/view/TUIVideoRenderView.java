package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.tencent.qcloud.tuiplayer.core.engine.ITUIPlayerReuseHandler;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.core.ui.TUITextureView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Video view that always renders through its own TUITextureView and passes surface events on to
 * registered listeners.
 */
public class TUIVideoRenderView extends TXCloudVideoView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TUIVideoRenderView";
    /**
     * The last layout bounds, used so that the render view is resized only when the bounds
     * actually change.
     */
    private              int mLeft, mRight, mTop, mBottom;

    private int mRenderMode;
    private int mRenderRotation;
    private boolean mIsMirror = false;
    private boolean  mIsRecycled      = false;
    private TUITextureView                     mRenderView;
    private ITUIPlayerReuseHandler             mReuseHandler;
    private final List<TUIRenderViewListener>  mListeners        = new ArrayList<>();
    private boolean isTargetAvailable = false;
    public interface TUIRenderViewListener {

        void onSurfaceTextureUpdated();

        void onSurfaceAvailable(int width, int height);
    }

    public TUIVideoRenderView(Context context) {
        super(context);
        initRenderView();
    }

    public TUIVideoRenderView(SurfaceView surfaceView) {
        super(surfaceView);
        initRenderView();
    }

    public TUIVideoRenderView(Context context, Surface surface) {
        super(context, surface);
        initRenderView();
    }

    public TUIVideoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderView();
    }

    public TUIVideoRenderView(Context context, AttributeSet attrs, SurfaceView surfaceView) {
        super(context, attrs, surfaceView);
        initRenderView();
    }

    /**
     * Called from every constructor and again after a recycle. The mirror, rotation and render
     * mode already stored are copied onto the new texture view.
     */
    private void initRenderView() {
        TUITextureView view = new TUITextureView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setSurfaceTextureListener(this);
        view.setLayoutParams(layoutParams);
        // A horizontal scale of -1 mirrors the picture.
        view.setScaleX(mIsMirror ? -1.f : 1.f);
        view.setRotation(mRenderRotation);
        addVideoView(view);
        view.setRenderMode(mRenderMode);
        mRenderView = view;
    }

    /**
     * Duplicate listeners are ignored.
     */
    public void addListener(TUIRenderViewListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Only TUITextureView instances are attached. Any other texture view is logged and left out.
     */
    @Override
    public void addVideoView(TextureView textureView) {
        TUIPlayerLog.i(TAG, "addVideoView has been target：" + textureView);
        if (textureView instanceof TUITextureView) {
            super.addVideoView(textureView);
        } else {
            TUIPlayerLog.e(TAG, "addVideoView met a external textureView:" + textureView);
        }
    }

    public void clearListener() {
        mListeners.clear();
    }

    /**
     * Releases the render view, then binds this view as its listener again so that surface
     * callbacks keep arriving.
     */
    public void clearRenderViewListener() {
        if (mRenderView != null) {
            mRenderView.clearSurfaceTextureListeners();
            mRenderView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.tencent", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public TUITextureView getRenderView() {
        return mRenderView;
    }

    /**
     * Returns null when there is no render view.
     */
    @Override
    public Surface getSurface() {
        Surface s = null;
        if (mRenderView != null) {
            s = mRenderView.getSurface();
        }
        return s;
    }

    public ITUIPlayerReuseHandler getReuseHandler() {
        return mReuseHandler;
    }

    public void attachReuseHandler(ITUIPlayerReuseHandler reusableView) {
        this.mReuseHandler = reusableView;
    }

    /**
     * Replaces the texture view with a fresh one and marks this view as recycled until
     * resetRecycled is called.
     */
    public void handleRenderRecycle() {
        TUIPlayerLog.w(TAG, "handleRenderRecycle had been called");
        if (mRenderView != null) {
            mRenderView.clearSurfaceTextureListeners();
            removeView(mRenderView);
        }
        initRenderView();
        mIsRecycled = true;
    }

    public boolean isRecycled() {
        return mIsRecycled;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The render view is resized only when one of the four bounds differs from the last
        // layout.
        if (mLeft != l || mRight != r || mTop != t || mBottom != b) {
            mLeft = l;
            mRight = r;
            mTop = t;
            mBottom = b;
            if (mRenderView != null) {
                mRenderView.setVideoSize(-1, -1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always true, so the normal measurement always runs.
        boolean isSizeFixed = true;
        if (isSizeFixed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        TUIPlayerLog.i(TAG, "onSurfaceTextureDestroyed");
        // Returns false, which tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        TUIPlayerLog.i(TAG, "onSurfaceTextureSizeChanged, w:" + width + ",h" + height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        for (TUIRenderViewListener listener : mListeners) {
            listener.onSurfaceAvailable(width, height);
        }
        TUIPlayerLog.i(TAG, "onSurfaceTextureAvailable, w:" + width + ",h" + height);
        isTargetAvailable = true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Frame updates are forwarded only after the surface has become available at least once.
        if (isTargetAvailable) {
            for (TUIRenderViewListener listener : mListeners) {
                listener.onSurfaceTextureUpdated();
            }
        }
    }

    public void removeListener(TUIRenderViewListener listener) {
        mListeners.remove(listener);
    }

    public void resetRecycled() {
        mIsRecycled = false;
    }

    public void setMirror(boolean mirror) {
        this.mIsMirror = mirror;
        if (mRenderView != null) {
            mRenderView.setScaleX(mirror ? -1.f : 1.f);
        }
    }

    public void setRenderMode(int renderMode) {
        this.mRenderMode = renderMode;
        if (mRenderView != null) {
            mRenderView.setRenderMode(renderMode);
        }
    }

    public void setRenderRotation(int renderRotation) {
        this.mRenderRotation = renderRotation;
        if (mRenderView != null) {
            mRenderView.setRotation(renderRotation);
        }
    }
}
