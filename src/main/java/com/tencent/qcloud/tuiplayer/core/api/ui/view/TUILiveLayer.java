package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveViewListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * Base class for live-stream layers. Every callback is empty so that subclasses override only what
 * they need.
 */
public abstract class TUILiveLayer extends ITUILayer implements TUILiveViewListener, TUILiveObserver {
    private static final String TAG = "TUILiveLayer";

    /**
     * Returns null when no controller is bound. The cast assumes the bound controller holds a live
     * player.
     */
    public ITUILivePlayer getPlayer() {
        TUIPlayerController controller = getPlayerController();
        return controller == null ? null : (ITUILivePlayer) controller.getPlayer();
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
     * Hook for subclasses, called after this layer has been registered as a player observer.
     */
    public void onControllerBind(TUIPlayerController controller) {}

    /**
     * Hook for subclasses, called after this layer has stopped observing the player.
     */
    public void onControllerUnBind(TUIPlayerController controller) {}

    @Override
    public void onBindData(TUILiveSource source) {}

    @Override
    public void onExtInfoChanged(TUILiveSource source) {}

    @Override
    public void onPlayPause() {}

    @Override
    public void onPlayStop() {}

    @Override
    public void onVideoPlaying(ITUILivePlayer player, boolean firstShow, Bundle extraInfo) {}

    @Override
    public void onVideoLoading(ITUILivePlayer player, Bundle extraInfo) {}

    @Override
    public void onAudioPlaying(ITUILivePlayer player, boolean firstShow, Bundle extraInfo) {}

    @Override
    public void onAudioLoading(ITUILivePlayer player, Bundle extraInfo) {}

    @Override
    public void onError(ITUILivePlayer player, int errorCode, String errorMsg, Bundle extraInfo) {}

    @Override
    public void onWarning(ITUILivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {}

    @Override
    public void onVideoResolutionChanged(ITUILivePlayer player, int width, int height) {}

    @Override
    public void onConnected(ITUILivePlayer player, Bundle extraInfo) {}

    @Override
    public void onSnapshotComplete(ITUILivePlayer player, Bitmap image) {}

    @Override
    public void onLocalRecordBegin(ITUILivePlayer player, int errCode, String storagePath) {}

    @Override
    public void onLocalRecording(ITUILivePlayer player, long durationMs, String storagePath) {}

    @Override
    public void onLocalRecordComplete(ITUILivePlayer player, int errCode, String storagePath) {}

    @Override
    public void onReceiveSeiMessage(ITUILivePlayer player, int payloadType, byte[] data) {}

    @Override
    public void onStatisticsUpdate(ITUILivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {}

    @Override
    public void onPlayoutVolumeUpdate(ITUILivePlayer player, int volume) {}

    @Override
    public void onPlayoutAudioFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame frame) {}

    @Override
    public void onRenderVideoFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {}

    @Override
    public void onStreamSwitched(ITUILivePlayer player, String url, int code) {}

    /**
     * Final so that subclasses cannot skip the observer registration. They react through
     * onControllerBind instead.
     */
    @Override
    public final void onPlayerControllerBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerBind,tag:" + tag());
        controller.addPlayerObserver(this);
        onControllerBind(controller);
    }

    /**
     * Final so that the observer is always removed before onControllerUnBind runs.
     */
    @Override
    public final void onPlayerControllerUnBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerUnBind,tag:" + tag());
        controller.removePlayerObserver(this);
        onControllerUnBind(controller);
    }
}
