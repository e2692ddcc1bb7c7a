/*
 * Binds one VOD player to one video view and controller and forwards the outer layer's commands to
 * it, including seek and loop. bind adds the handler itself to its own dispatcher, so events the
 * dispatcher forwards reach it, and a play end is passed on to the bridge. The dispatcher is then
 * set as the player's observer, the player is attached to the statistics listener, and the player
 * draws into the view. unbind and release remove the dispatcher, clear every observer and null the
 * references. The retainPreVod flag decides whether unbind fully stops the player or re-prepares
 * the view's source.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;
import com.tencent.qcloud.tuiplayer.core.player.ObserverDispatcher;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatsAware;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;

public class VodBinderHandler implements PlayerObservable, PlayerBinder, TUIVodObserver {

    // Player state notification
    private final ObserverDispatcher vodObserver;
    // Binding video view
    private ITUIVideoView videoView;
    // Binding player instance
    private ITUIVodPlayer vodPlayer;
    // Bound player manager
    private final PlayerStatisticsListener playerManager;
    // Binding tag
    private String bindingTag;
    // Retain pre-VOD player after binding is released
    private boolean retainPreVod;
    // Bridge for player
    private final TUIPlayerBridge bridge;

    {
        // Created once and reused across bindings; its observer list is emptied on every unbind
        // and release.
        vodObserver = new ObserverDispatcher();
    }

    public VodBinderHandler(PlayerStatisticsListener playerManager, TUIPlayerVodStrategy strategy, TUIPlayerBridge bridge) {
        this.playerManager = playerManager;
        this.bridge = bridge;
        this.retainPreVod = strategy.isRetainPreVod();
    }


    // Bind basic objects related to state transfer
    // Bind video view, player, tag, and controller
    @Override
    public void bind(ITUIVideoView videoView, ITUIBasePlayer player, String tag, TUIPlayerController controller) {
        TUIPlayerLog.v("TUIVodBinderHandler", "bind vod player:" + tag);
        // The cast throws ClassCastException for a non-VOD player.
        ITUIVodPlayer vodPlayer = (ITUIVodPlayer) player;
        // Re-added on each bind because unbind and release clear every observer, this handler
        // included.
        vodObserver.addObserver(this);
        this.videoView = videoView;
        this.vodPlayer = vodPlayer;
        this.bindingTag = tag;

        // Registering the dispatcher lets both this handler and external observers receive the
        // player's events.
        vodPlayer.addPlayerObserver(vodObserver);
        // State controller with player binding relationship
        playerManager.attach((PlayerStatsAware) vodPlayer);
        vodPlayer.setDisplayView(videoView.getDisplayView());
        // Event communication
        videoView.bindController(controller);
        // The VodPlayerCore-specific step runs last, after the observer, statistics, surface and
        // controller are all in place.
        if (player instanceof VodPlayerCore) {
            ((VodPlayerCore) player).prepareForBinding();
        }
    }

    // Method for external layer to add control observer
    @Override
    public void addPlayerObserver(ITUIBasePlayerObserver observer) {
        if (observer instanceof TUIVodObserver) {
            vodObserver.addObserver((TUIVodObserver) observer);
        }
    }

    // Whether the observer is registered
    @Override
    public boolean containObserver(ITUIBasePlayerObserver observer) {
        if (observer instanceof TUIVodObserver) {
            return vodObserver.containsObserver((TUIVodObserver) observer);
        }
        return false;
    }

    // Event source
    @Override
    public TUIPlaySource getModel() {
        if (videoView != null) {
            return videoView.getVideoModel();
        }
        return null;
    }

    // Return play status
    @Override
    public boolean isPlaying() {
        if (vodPlayer != null) {
            return vodPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void onPlayEnd() {
        // With no bridge the play end is dropped; this is the only callback of this class that
        // does any work.
        if (bridge != null) {
            bridge.onCurrentPlayEnd();
        }
    }

    // Method for external layer to pause the player
    @Override
    public int pause() {
        if (vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "pause");
            vodPlayer.pause();
        }
        return 0;
    }

    // Remove control observer
    @Override
    public void removePlayerObserver(ITUIBasePlayerObserver observer) {
        if (observer instanceof TUIVodObserver) {
            vodObserver.removeObserver((TUIVodObserver) observer);
        }
    }

    // Method for external layer to resume the player
    @Override
    public int resume() {
        if (vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "resume");
            vodPlayer.resumePlay();
        }
        return 0;
    }

    // Method for external layer to seek to the specified position
    @Override
    public void seekTo(float position) {
        if (vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "seekTo:" + position);
            // Ignored while nothing is bound; the position is passed to the player unchanged.
            vodPlayer.seekTo(position);
        }
    }

    // Method for external layer to loop playback
    @Override
    public void setLoop(boolean isLooping) {
        if (vodPlayer != null) {
            // Not remembered while nothing is bound, so looping must be set again after the next
            // bind.
            vodPlayer.setLoop(isLooping);
        }
    }

    @Override
    public int start() {
        if (vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "called controller start");
            // videoView is used without a null check because bind and unbind set and clear it
            // together with vodPlayer. A model that is not a TUIVideoSource throws here.
            TUIVideoSource videoSource = (TUIVideoSource) videoView.getVideoModel();
            if (videoSource != null) {
                if (videoSource.isAutoPlay()) {
                    vodPlayer.startPlay(videoSource);
                } else {
                    vodPlayer.prePlay(videoSource);
                }
            }
        }
        return 0;
    }

    // Method for external layer to stop the player
    @Override
    public int stop() {
        if (vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "stop");
            vodPlayer.stop();
        }
        return 0;
    }

    // Toggle play/pause
    @Override
    public void togglePlay() {
        if (vodPlayer != null) {
            if (vodPlayer.isPlaying()) {
                TUIPlayerLog.v("TUIVodBinderHandler", "togglePlay pause");
                vodPlayer.pause();
            } else {
                TUIPlayerLog.v("TUIVodBinderHandler", "togglePlay resumePlay");
                vodPlayer.resumePlay();
            }
        }
    }

    // Remove VOD player binding
    // Remove video view state
    // Prevent memory leaks
    @Override
    public void unbind(TUIPlayerController controller) {
        // Requires both references, so unbinding twice does nothing.
        if (videoView != null && vodPlayer != null) {
            TUIPlayerLog.v("TUIVodBinderHandler", "unBind vod player:" + bindingTag);
            videoView.unBindController(controller);
            playerManager.detach();
            vodPlayer.removePlayerObserver(vodObserver);
            // When retaining, the player is stopped with false and immediately prepared again with
            // the view's source. Otherwise it is stopped with true.
            vodPlayer.stop(!retainPreVod);
            if (retainPreVod) {
                // This must run before videoView is nulled below, since it reads the source from
                // the view.
                vodPlayer.prePlay((TUIVideoSource) videoView.getVideoModel());
            }
            // This also removes this handler, so play-end forwarding stops until the next bind.
            vodObserver.clearObservers();
            videoView = null;
            vodPlayer = null;
            bindingTag = null;
        }
    }

    // Configuration strategy changed callback
    @Override
    public void onStrategyChanged(LiveConfigChangeEvent configManager) {
        // Only the flag changes; it affects the next unbind.
        retainPreVod = configManager.getVodStrategy().isRetainPreVod();
    }

    // Player destruction callback
    // Directly release all player resources
    @Override
    public void release() {
        // Runs whether or not a player is bound, and stops with true regardless of retainPreVod.
        vodObserver.clearObservers();
        playerManager.detach();
        if (vodPlayer != null) {
            vodPlayer.removePlayerObserver(vodObserver);
            vodPlayer.stop(true);
        }
        videoView = null;
        vodPlayer = null;
        bindingTag = null;
    }

    @Override
    public void onError(int event, String error, Bundle param) {

    }

    @Override
    public void onPlayBegin() {

    }

    @Override
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {

    }

    @Override
    public void onPlayLoading() {

    }

    @Override
    public void onPlayLoadingEnd() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayPrepare() {

    }

    @Override
    public void onPlayProgress(long cur, long total, long playable) {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onFirstFrameRendered() {

    }

    @Override
    public void onResolutionChanged(long width, long height) {

    }

    @Override
    public void onRcvFirstIframe() {

    }

    @Override
    public void onRcvTrackInformation(List<TXTrackInfo> tracks) {

    }

    @Override
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> tracks) {

    }

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo info) {

    }

    @Override
    public void onSeek(float positionInSec) {

    }
}
