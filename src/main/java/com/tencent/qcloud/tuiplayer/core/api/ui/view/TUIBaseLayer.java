/*
 * Deprecated layer for on-demand playback that combines ITUILayer with view and player callbacks.
 * When a controller is bound, the layer registers itself as a player observer on that controller
 * and then calls the overridable onControllerBind. Unbinding reverses both steps. The controller
 * and player are reached through the layer manager and its video view, so they are null whenever
 * the layer is unbound. Every playback callback defaults to doing nothing.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodViewListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;

@Deprecated
public abstract class TUIBaseLayer extends ITUILayer implements TUIVodViewListener, TUIVodObserver {

    private static final String TAG = "TUIBaseLayer";

    public TUIBaseLayer() {
    }

    @Override
    public final void onPlayerControllerBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerBind,tag:"+tag());
        controller.addPlayerObserver(this);
        onControllerBind(controller);
    }

    @Override
    public final void onPlayerControllerUnBind(TUIPlayerController controller) {
        TUIPlayerLog.v(TAG, "onPlayerControllerUnBind,tag:"+tag());
        // The observer is removed before onControllerUnBind runs, so the hook gets no further
        // playback callbacks.
        controller.removePlayerObserver(this);
        onControllerUnBind(controller);
    }

    public void onControllerBind(TUIPlayerController controller) {}

    public void onControllerUnBind(TUIPlayerController controller) {}

    @Nullable
    public TUIPlayerController getPlayerController() {
        // The lookup goes from manager to video view to controller, and yields null if any step is
        // missing.
        ITUIVideoView videoView = getVideoView();
        return videoView != null ? videoView.getController() : null;
    }

    @Nullable
    public TUIBaseVideoView getVideoView() {
        return this.mLayerManger != null ? this.mLayerManger.getVideoView() : null;
    }

    @Nullable
    @Deprecated
    public ITUIPlayer getPlayer() {
        TUIPlayerController controller = getPlayerController();
        // The controller's player is cast to ITUIPlayer; a player of another type throws
        // ClassCastException.
        return controller != null ? (ITUIPlayer) controller.getPlayer() : null;
    }

    @Override
    public abstract View createView(ViewGroup parent);

    @Override
    public boolean isShowing() {
        if (this.mLayerManger == null) {
            return false;
        }
        return this.mIsShow;
    }

    @TUIRenderModeParam
    public int getRenderMode() {
        // Checks the live player first, then the manager's strategy, and returns 1 when neither is
        // available. getPlayer() walks the lookup chain again on each call.
        if (getPlayer() != null) {
            return getPlayer().getRenderMode();
        } else if (mLayerManger != null) {
            return mLayerManger.getStrategy().getRenderMode();
        }
        return 1;
    }

    public void onBindData(TUIVideoSource videoModel) {}
    public void onExtInfoChanged(TUIVideoSource videoModel) {}

    public void onFirstFrameRendered() {}
    public void onSeek(float time) {}
    public void onPlayBegin() {}
    public void onPlayProgress(long current, long total, long durationPlayable) {}
    public void onPlayPause() {}
    public void onPlayStop() {}
    public void onPlayEnd() {}
    public void onPlayPrepare() {}
    public void onPlayLoading() {}
    public void onPlayLoadingEnd() {}
    public void onRcvFirstIframe() {}
    public void onRcvTrackInformation(List<TXTrackInfo> trackInfo) {}
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> subtitleTrackInfo) {}
    public void onRecFileVideoInfo(TUIFileVideoInfo fileVideoInfo) {}
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {}
    /**
     * The Bundle is dropped so subclasses that override only the two-argument onError still
     * receive errors.
     */
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        onError(errorCode, errorMsg);
    }
    public void onResolutionChanged(long width, long height) {}

    public void onError(int errorCode, String errorMsg) {}

    @Override
    public void onShortVideoDestroyed() {}

    @Override
    public void onViewRecycled(TUIBaseVideoView videoView) {}

    @Override
    public abstract String tag();
}
