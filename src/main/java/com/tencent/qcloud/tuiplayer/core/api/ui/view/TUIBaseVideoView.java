/*
 * Abstract FrameLayout base for video item views. Subclasses supply listener registration, model
 * binding, render view creation, layer manager binding and recycling. This class adds only the
 * standard view constructors and overrides for measuring and touch dispatch.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public abstract class TUIBaseVideoView extends FrameLayout implements ITUIVideoView {

    public TUIBaseVideoView(Context context) {
        super(context);
    }

    public TUIBaseVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIBaseVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void addVideoItemViewListener(TUIVideoViewListener listener);

    public abstract void removeVideoItemViewListener(TUIVideoViewListener listener);

    public abstract void bindVideoModel(TUIPlaySource videoModel);

    public abstract void createDisplayView();

    /**
     * This overload takes an existing TUIVideoRenderView instead of creating one.
     */
    public abstract void createDisplayView(TUIVideoRenderView displayView);

    public abstract void bindLayerManager(TUILayerManger layerManger);

    public abstract void onViewRecycled();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is first passed to DetectTouchUtils.viewOnTouch with a "com.tencent"
        // prefix and this view. Normal dispatch then decides the return value.
        DetectTouchUtils.viewOnTouch("com.tencent", this, ev);
       return super.dispatchTouchEvent(ev);
    }
}
