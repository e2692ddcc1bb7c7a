/*
 * Base class for an overlay layer placed in a TUILayerManger. mIsShow records the wanted
 * visibility even before the layer is bound. bindLayerManager creates the root view once, through
 * createView with the manager's container, and then applies the stored flag through show or
 * hidden. show and hidden always update the flag, but they only touch the view and the manager
 * while a manager is bound.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

public abstract class ITUILayer implements TUIVideoViewListener {

    private static final String TAG = "ITUILayer";

    public View mLayerView;

    /**
     * 控制layer展示状态
     */
    public boolean mIsShow = true;

    /**
     * layerManger，可以操作layer展示状态
     */
    public TUILayerManger mLayerManger;

    /**
     * 当被layerManger add时，会被回调此方法
     */
    public void bindLayerManager(TUILayerManger layerManger) {
        // The manager must be stored first, because createView gets its parent from
        // mLayerManger.getContainer().
        this.mLayerManger = layerManger;
        TUIPlayerLog.v(TAG, "layer bind LayerManager current showStatus:" + mIsShow+",tag:"+tag());
        // The view is created only on the first bind; later binds reuse it.
        if (mLayerView == null) {
            mLayerView = createView(mLayerManger.getContainer());
        }
        // This replays any show() or hidden() call made before binding.
        if (this.mIsShow) {
            show();
        } else {
            hidden();
        }
    }

    /**
     * 当被layerManger 移除时，会被回调此方法
     */
    public void unBindLayerManager() {
        TUIPlayerLog.v(TAG, "layer target unbind,tag:"+tag());
        // hidden() also sets mIsShow to false and mLayerManger is kept. After unbinding, isShowing
        // returns false, and a later bindLayerManager keeps the layer hidden until show() is
        // called.
        hidden();
    }

    /**
     * 创建该 layer 的根 view
     * @param parent layerManger 的 container
     */
    public abstract View createView(ViewGroup parent);

    /**
     * Returns false for an unbound layer even when mIsShow is true.
     */
    public boolean isShowing() {
        if (mLayerManger == null) {
            return false;
        }
        return this.mIsShow;
    }

    public void show() {
        this.mIsShow = true;
        if (mLayerManger != null) {
            if (mLayerView != null) {
                this.mLayerView.setVisibility(View.VISIBLE);
            }
            // addLayerView is called even when mLayerView is null.
            this.mLayerManger.addLayerView(this);
            TUIPlayerLog.v(TAG, "layer show success,tag:"+tag());

        }
    }

    public void hidden() {
        this.mIsShow = false;
        if (mLayerManger != null) {
            View layerView = getView();
            // Unlike show(), the manager is only told to remove the layer when a view exists.
            if (layerView != null) {
                layerView.setVisibility(View.GONE);
                this.mLayerManger.removeLayerView(this);
                TUIPlayerLog.v(TAG, "layer hidden success,tag:" + tag());
            }
        }
    }

    /**
     * The cast is unchecked; asking for the wrong view type throws ClassCastException where the
     * caller assigns the result.
     */
    public <T extends View> T getView() {
        return (T) mLayerView;
    }

    /**
     * 返回该 layer 的标识
     */
    public abstract String tag();

    @Override
    public void onShortVideoDestroyed() {}

    @Override
    public void onViewRecycled(TUIBaseVideoView videoView) {}

}
