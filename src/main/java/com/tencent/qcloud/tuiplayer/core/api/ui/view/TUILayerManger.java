package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps an ordered list of layers and stacks their views in one container that is placed on top of
 * the bound video view.
 */
public class TUILayerManger {
    private static final String TAG = "TUILayerManger";

    private final FrameLayout       mLayerContainer;
    private final TUIPlayerVodStrategy mStrategy;
    private final List<ITUILayer>   mLayers = new LinkedList<>();
    private       TUIBaseVideoView  mVideoView;

    public TUILayerManger(Context context, TUIPlayerVodStrategy strategy) {
        mLayerContainer = new FrameLayout(context);
        mStrategy = strategy;
    }

    /**
     * Adding the same layer twice does nothing. The layer is bound to this manager before its view
     * is added, and it starts receiving item events only once a video view is bound.
     */
    public void addLayer(ITUILayer layer) {
        if (!mLayers.contains(layer)) {
            TUIPlayerLog.v(TAG, "add Layer:" + layer.tag());
            mLayers.add(layer);
            layer.bindLayerManager(this);
            addLayerView(layer);
            if (mVideoView != null) {
                mVideoView.addVideoItemViewListener(layer);
            }
        }
    }

    /**
     * Keeps the container's child order matching the list order. A layer whose view is null is
     * skipped and logged.
     */
    public void addLayerView(ITUILayer layer) {
        FrameLayout container = mLayerContainer;
        final View v = layer.getView();
        if (v == null) {
            TUIPlayerLog.w(TAG, "addLayer with a null view, view tag:" + layer.tag());
            return;
        }
        if (v.getParent() == null) {
            // Passing -1 to addView appends the view at the end. That happens for the first layer,
            // or when the previous layer has no view.
            int preLayerIndex = -1;
            int index = mLayers.indexOf(layer);
            if (0 <= index - 1) {
                View preLayerView = mLayers.get(index - 1).getView();
                if (preLayerView != null) {
                    // Inserting at the previous layer's child index puts the new view before it.
                    // Example: with the previous view at child 2, the new view goes in at 2 and
                    // the previous view moves to 3.
                    preLayerIndex = container.indexOfChild(preLayerView);
                }
            }
            container.addView(v, preLayerIndex);
        } else {
            TUIPlayerLog.w(TAG, "addLayer's view already had a parent,tag:" + layer.tag());
        }
    }

    /**
     * The container is added last so it draws over the video. Layers added earlier are registered
     * as listeners here.
     */
    public void bindVideoView(TUIBaseVideoView videoView) {
        TUIPlayerLog.v(TAG, "bindVideoView");
        mVideoView = videoView;
        videoView.addView(mLayerContainer, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoView.bindLayerManager(this);
        for (ITUILayer layer : mLayers) {
            videoView.addVideoItemViewListener(layer);
        }
    }

    /**
     * Layer views stay in the container. Unbinding and listener removal happen only while a video
     * view is bound, but the list is always cleared.
     */
    public void removeAllLayer() {
        TUIPlayerLog.v(TAG, "removeAllLayer");
        if (mVideoView != null) {
            for (ITUILayer layer : mLayers) {
                layer.unBindLayerManager();
                mVideoView.removeVideoItemViewListener(layer);
            }
        }
        mLayers.clear();
    }

    /**
     * The view is removed before the layer leaves the list. Unknown layers are ignored.
     */
    public void removeLayer(ITUILayer layer) {
        if (mLayers.contains(layer)) {
            TUIPlayerLog.v(TAG, "add Layer:" + layer.tag());
            layer.unBindLayerManager();
            removeLayerView(layer);
            mLayers.remove(layer);
            if (mVideoView != null) {
                mVideoView.removeVideoItemViewListener(layer);
            }
        }
    }

    public void removeLayerView(ITUILayer layer) {
        final View contentView = layer.getView();
        if (contentView != null) {
            mLayerContainer.removeView(contentView);
        }
    }

    public FrameLayout getContainer() {
        return mLayerContainer;
    }

    public TUIPlayerVodStrategy getStrategy() {
        return mStrategy;
    }

    @Nullable
    public TUIBaseVideoView getVideoView() {
        return mVideoView;
    }

    public int indexOfLayer(ITUILayer layer) {
        return mLayers.indexOf(layer);
    }
}
