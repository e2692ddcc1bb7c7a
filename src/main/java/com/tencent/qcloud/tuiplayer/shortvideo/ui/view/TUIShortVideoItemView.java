/*
 * One entry of a short-video list that fills its parent and links a play source, a player
 * controller, a layer manager and a render view. Events are fanned out to registered
 * TUIVideoViewListener objects and cast according to each listener's subtype. bindVideoModel
 * detaches the previous source, attaches the new one and notifies listeners. Recycling detaches
 * the source and resets the render view but keeps the listeners. Destruction notifies the
 * listeners, detaches the source, clears the listeners, releases the render view and removes all
 * layers.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoViewListener;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomViewListener;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveViewListener;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodViewListener;
import com.tencent.qcloud.tuiplayer.core.model.ITUISourceObserver;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表中单个条目
 */
public class TUIShortVideoItemView extends TUIBaseVideoView implements ITUISourceObserver {

    /**
     * Always added at child index 0, so it draws beneath any layer views added later; replaced by
     * createDisplayView and set to null on destruction.
     */
    private TUIVideoRenderView renderView;
    public TUILayerManger layerManager;
    /**
     * unbindSourceView only clears the source's link to this view, so this field, and
     * getVideoModel, still hold the old source until the next bindVideoModel.
     */
    public TUIPlaySource videoSource;
    private TUIPlayerController controller;

    /**
     * Listeners are notified in registration order; duplicates are rejected by equals in
     * addVideoItemViewListener.
     */
    private final List<TUIVideoViewListener> viewListeners = new ArrayList<>();

    public TUIShortVideoItemView(@NonNull Context context) {
        this(context, null);
    }

    public TUIShortVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TUIShortVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor so the item requests MATCH_PARENT width and height before any
        // parent adds it.
        initLayoutParams();
    }

    /**
     * 设置条目的布局属性
     */
    private void initLayoutParams() {
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    @Override
    public void addVideoItemViewListener(TUIVideoViewListener l) {
        // Registering the same listener twice would otherwise deliver every callback twice.
        if (!viewListeners.contains(l)) {
            viewListeners.add(l);
        }
    }

    @Override
    public void bindController(TUIPlayerController controller) {
        TUIPlayerLog.v("TUIShortVideoItemView", "bind controller");
        // Stored before the null check, so a null or player-less controller still replaces the old
        // one and getController returns it, but listeners get no bind callback.
        this.controller = controller;
        if (controller == null || controller.getPlayer() == null) {
            TUIPlayerLog.e("TUIShortVideoItemView",
                    "bind controller met a null controller or null player, controller :" + controller);
            return;
        }
        notifyControllerBind(controller);
    }

    @Override
    public void bindLayerManager(TUILayerManger layerManger) {
        this.layerManager = layerManger;
        TUIPlayerLog.v("TUIShortVideoItemView", "bindLayerManager success");
    }

    @Override
    public void bindVideoModel(TUIPlaySource videoModel) {
        TUIPlayerLog.i("TUIShortVideoItemView", "target bindVideoModel:" + videoModel);
        // 如果之前绑定了相关的对象，需要先解除绑定
        unbindSourceView();
        this.videoSource = videoModel;
        if (videoModel != null) {
            videoModel.attachView(this);
        }
        // Called even when videoModel is null, so listeners receive a null source after an unbind.
        notifyBindData(videoModel);
    }

    @Override
    public void createDisplayView() {
        // The old render view is removed first so it does not stay beside the new one.
        if (renderView != null && renderView.getParent() != null) {
            removeView(renderView);
        }
        renderView = new TUIVideoRenderView(getContext());
        // Index 0 keeps the video surface behind the overlays.
        addView(renderView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void createDisplayView(TUIVideoRenderView displayView) {
        if (renderView != null && renderView.getParent() != null) {
            removeView(renderView);
        }
        TUIPlayerLog.i("TUIShortVideoItemView", "apply user displayView:" + displayView);
        // If displayView is the render view already attached here, it was just removed above and
        // is re-added at index 0; a view that still has another parent makes addView throw
        // IllegalStateException.
        renderView = displayView;
        addView(renderView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        // 页面销毁时, 主动解除关联
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Any detach while the activity is not finishing, such as scrolling out of a list,
            // leaves the source attached.
            if (activity.isFinishing()) {
                TUIPlayerLog.v("TUIShortVideoItemView", "itemView target onDetachedFromWindow");
                unbindSourceView();
            }
        }
    }

    /**
     * 页面最终被销毁时
     */
    @Override
    public void onViewDestroyed() {
        // 通知当前view上所有的listener，可以执行自己的销毁逻辑
        for (TUIVideoViewListener l : viewListeners) {
            // Listeners run before the source is detached and the list is cleared, so they can
            // still reach the bound source and controller.
            l.onShortVideoDestroyed();
        }
        unbindSourceView();
        viewListeners.clear();

        if (renderView != null) {
            renderView.clearRenderViewListener();
            // Drops the render view's listener and reuse handler so it keeps no callbacks after
            // destruction.
            renderView.attachReuseHandler(null);
            renderView = null;
        }
        if (layerManager != null) {
            // The layer manager itself stays referenced; only its layers are removed.
            layerManager.removeAllLayer();
        }
    }

    /**
     * 当有view需要被回收并给新数据使用时
     */
    @Override
    public void onViewRecycled() {
        TUIPlayerLog.v("TUIShortVideoItemView", "itemView target onViewRecycled");
        // Unlike onViewDestroyed, listeners and the layer manager are kept so the view can be
        // bound to new data; listeners are told only after the render view has been reset.
        unbindSourceView();
        if (renderView != null) {
            renderView.handleRenderRecycle();
        }
        for (TUIVideoViewListener l : viewListeners) {
            l.onViewRecycled(this);
        }
    }

    @Override
    public TUIPlayerController getController() {
        return controller;
    }

    @Override
    public void unBindController(TUIPlayerController controller) {
        TUIPlayerLog.v("TUIShortVideoItemView", "unBind controller");
        // Listeners get the controller that was passed in, which need not be the one stored,
        // before the field is cleared.
        notifyControllerUnBind(controller);
        this.controller = null;
    }

    private void notifyControllerBind(TUIPlayerController controller) {
        for (TUIVideoViewListener l : viewListeners) {
            // Only vod and live listeners receive controller events; because of else-if, a
            // listener implementing both interfaces gets only the vod callback.
            if (l instanceof TUIVodViewListener) {
                ((TUIVodViewListener) l).onPlayerControllerBind(controller);
            } else if (l instanceof TUILiveViewListener) {
                ((TUILiveViewListener) l).onPlayerControllerBind(controller);
            }
        }
    }

    private void notifyControllerUnBind(TUIPlayerController controller) {
        for (TUIVideoViewListener l : viewListeners) {
            if (l instanceof TUIVodViewListener) {
                ((TUIVodViewListener) l).onPlayerControllerUnBind(controller);
            } else if (l instanceof TUILiveViewListener) {
                ((TUILiveViewListener) l).onPlayerControllerUnBind(controller);
            }
        }
    }

    /**
     * 通知地址ext信息发生变化
     */
    private void notifyExtInfoChanged(TUIPlaySource videoSource) {
        for (TUIVideoViewListener l : viewListeners) {
            // Unlike controller events, custom listeners are included here and receive the untyped
            // source.
            if (l instanceof TUIVodViewListener) {
                ((TUIVodViewListener) l).onExtInfoChanged((TUIVideoSource) videoSource);
            } else if (l instanceof TUILiveViewListener) {
                ((TUILiveViewListener) l).onExtInfoChanged((TUILiveSource) videoSource);
            } else if (l instanceof TUICustomViewListener) {
                ((TUICustomViewListener) l).onExtInfoChanged(videoSource);
            }
        }
    }

    private void notifyBindData(TUIPlaySource videoModel) {
        for (TUIVideoViewListener l : viewListeners) {
            // Each listener subtype gets the source cast to its own model type; a null source
            // passes through the cast as null.
            if (l instanceof TUIVodViewListener) {
                ((TUIVodViewListener) l).onBindData((TUIVideoSource) videoModel);
            } else if (l instanceof TUILiveViewListener) {
                ((TUILiveViewListener) l).onBindData((TUILiveSource) videoModel);
            } else if (l instanceof TUICustomViewListener) {
                ((TUICustomViewListener) l).onBindData(videoModel);
            }
        }
    }

    /**
     * 解除当前数据源与view的关联
     */
    private void unbindSourceView() {
        TUIPlayerLog.i("TUIShortVideoItemView", "unBindViewRetainData");
        // Clears only the source's link to this view; the videoSource field keeps its value.
        if (videoSource != null) {
            TUIPlayerLog.i("TUIShortVideoItemView", "target unBind ITUIVideoSourceDelegate:" + videoSource);
            videoSource.attachView(null);
        }
    }

    @Override
    public void onExtInfoChanged(TUIPlaySource videoSource) {
        // Received as an ITUISourceObserver and forwarded to the listeners.
        notifyExtInfoChanged(videoSource);
    }

    @Override
    public void removeVideoItemViewListener(TUIVideoViewListener l) {
        // Removing a listener that is not registered changes nothing.
        viewListeners.remove(l);
    }

    @Override
    public TUIVideoRenderView getDisplayView() {
        return renderView;
    }

    @Override
    public TUIPlaySource getVideoModel() {
        return videoSource;
    }

}
