package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodViewListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;

/**
 * Base class for on-demand playback layers. Every callback is empty so that subclasses override
 * only what they need.
 */
public abstract class TUIVodLayer extends ITUILayer implements
        TUIVodViewListener, TUIVodObserver {
    private static final String TAG = "TUIVodLayer";

    /**
     * Returns null when no controller is bound. The cast assumes the bound controller holds an
     * on-demand player.
     */
    public ITUIVodPlayer getPlayer() {
        TUIPlayerController controller = getPlayerController();
        return controller == null ? null : (ITUIVodPlayer) controller.getPlayer();
    }

    @Nullable
    public TUIPlayerController getPlayerController() {
        ITUIVideoView videoView = getVideoView();
        return videoView == null ? null : videoView.getController();
    }

    /**
     * Uses the player's mode first, then the strategy's mode. It falls back to 1 when the layer is
     * not attached to a manager.
     */
    @TUIRenderModeParam
    public int getRenderMode() {
        int res = 1;
        if (getPlayer() != null) {
            res = getPlayer().getRenderMode();
        } else if (mLayerManger != null) {
            res = mLayerManger.getStrategy().getRenderMode();
        }
        return res;
    }

    @Nullable
    public TUIBaseVideoView getVideoView() {
        // Null until the layer is bound to a manager, and also while that manager has no video
        // view.
        return mLayerManger == null ? null : mLayerManger.getVideoView();
    }

    /**
     * 播放控制器绑定后回调
     */
    public void onControllerBind(TUIPlayerController controller) {}

    /**
     * 播放控制器解除绑定后回调
     */
    public void onControllerUnBind(TUIPlayerController controller) {}

    /**
     * 数据绑定回调
     * @param dataSource 数据源信息
     */
    @Override
    public void onBindData(TUIVideoSource dataSource) {}

    /**
     * 扩展信息更新回调
     */
    @Override
    public void onExtInfoChanged(TUIVideoSource source) {}

    /**
     * 播放结束事件
     */
    @Override
    public void onPlayEnd() {}

    /**
     * 播放暂停事件
     */
    @Override
    public void onPlayPause() {}

    /**
     * 播放停止事件
     */
    @Override
    public void onPlayStop() {}

    /**
     * 播放中事件
     */
    @Override
    public void onPlayBegin() {}

    /**
     * 即将开始播放事件
     */
    @Override
    public void onPlayPrepare() {}

    /**
     * Cache进度中事件
     */
    @Override
    public void onPlayLoading() {}

    /**
     * Cache完成事件 &正常播放事件
     */
    @Override
    public void onPlayLoadingEnd() {}

    @Override
    public void onPlayProgress(long progress, long total, long cacheProgress) {}

    @Override
    public void onSeek(float position) {}

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {}

    @Override
    public void onResolutionChanged(long width, long height) {}

    @Override
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {}

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo fileVideoInfo) {}

    @Override
    public void onRcvFirstIframe() {}

    @Override
    public void onRcvTrackInformation(List<TXTrackInfo> list) {}

    @Override
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> list) {}

    @Override
    public void onFirstFrameRendered() {}

    /**
     * Final so that the observer is always added before the subclass hook runs.
     */
    @Override
    public final void onPlayerControllerBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerBind,tag:" + tag());
        controller.addPlayerObserver(this);
        onControllerBind(controller);
    }

    /**
     * Final so that the observer is always removed before the subclass hook runs.
     */
    @Override
    public final void onPlayerControllerUnBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerUnBind,tag:" + tag());
        controller.removePlayerObserver(this);
        onControllerUnBind(controller);
    }
}
