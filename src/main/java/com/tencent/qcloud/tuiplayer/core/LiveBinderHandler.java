/*
 * Connects one live player to one video view and controller, and forwards the outer layer's
 * playback commands to whichever player is currently bound. bind stores the view, player and tag.
 * It also registers the shared dispatcher as the player's live observer, attaches the player to
 * the statistics listener and points it at the view's display surface. unbind and release undo
 * this and null the references, so while nothing is bound every control method does nothing or
 * returns false. The retainPreLive flag is read from the live strategy at construction and
 * refreshed by onStrategyChanged; it decides whether unbind stops the stream.
 */
package com.tencent.qcloud.tuiplayer.core;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;
import com.tencent.qcloud.tuiplayer.core.player.LiveObserverDispatcher;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatsAware;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

public class LiveBinderHandler implements PlayerBinder, PlayerObservable {
    // Notify remote player state
    private final LiveObserverDispatcher liveObserver;
    // Bind video view
    private ITUIVideoView videoView;
    // Bind player instance
    private ITUILivePlayer livePlayer;
    // Bound player manager
    private final PlayerStatisticsListener playerManager;
    // Bind tag
    private String bindingTag;
    // Retain pre-live player after binding is released
    private boolean retainPreLive;

    {
        // Created once per handler and reused across bindings, so external observers can be added
        // before bind and still receive the next player's events.
        liveObserver = new LiveObserverDispatcher();
    }

    public LiveBinderHandler(PlayerStatisticsListener playerManager, TUIPlayerLiveStrategy liveStrategy) {
        this.playerManager = playerManager;
        this.retainPreLive = liveStrategy.isRetainPreLive();
    }

    // Bind basic objects for state transfer
    // Bind video view, player, tag, and controller
    @Override
    public void bind(ITUIVideoView videoView, ITUIBasePlayer player, String tag, TUIPlayerController controller) {
        TUIPlayerLog.v("TUILiveBinderHandler", "bind live player:" + tag);
        // The cast throws ClassCastException for a non-live player, so this handler must only be
        // paired with live players.
        ITUILivePlayer livePlayer = (ITUILivePlayer) player;

        this.videoView = videoView;
        this.livePlayer = livePlayer;
        this.bindingTag = tag;

        // Routing the player's events through the dispatcher lets every observer added by
        // addPlayerObserver receive them without touching the player again.
        livePlayer.addLiveObserver(liveObserver);
        // State controller with player binding relationship
        playerManager.attach((PlayerStatsAware) livePlayer);
        // The player renders into the view's surface; this needs the videoView just stored, so
        // bind must get a non-null view.
        livePlayer.setDisplayView(videoView.getDisplayView());
        // Event communication
        videoView.bindController(controller);
    }

    // Method for outer layer to add control observer
    @Override
    public void addPlayerObserver(ITUIBasePlayerObserver observer) {
        // Set external listener
        if (observer instanceof TUILiveObserver) {
            // Observers that are not TUILiveObserver are silently ignored, and containObserver
            // reports false for them too.
            liveObserver.addObserver((TUILiveObserver) observer);
        }
    }

    // Whether the observer is registered
    @Override
    public boolean containObserver(ITUIBasePlayerObserver observer) {
        if (observer instanceof TUILiveObserver) {
            return liveObserver.containsObserver((TUILiveObserver) observer);
        }
        return false;
    }

    // Event source
    @Nullable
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
        if (livePlayer != null) {
            return livePlayer.isPlaying();
        }
        return false;
    }

    // Method for external layer to pause the player
    @Override
    public int pause() {
        if (livePlayer != null) {
            TUIPlayerLog.v("TUILiveBinderHandler", "pause");
            livePlayer.pause();
        }
        // Returns 0 whether or not a player was bound, so callers cannot tell from the result that
        // nothing happened.
        return 0;
    }

    // Remove control observer
    @Override
    public void removePlayerObserver(ITUIBasePlayerObserver observer) {
        if (observer instanceof TUILiveObserver) {
            liveObserver.removeObserver((TUILiveObserver) observer);
        }
    }

    // Method for external layer to resume the player
    @Override
    public int resume() {
        if (livePlayer != null) {
            TUIPlayerLog.v("TUILiveBinderHandler", "resume");
            livePlayer.resumePlay();
        }
        return 0;
    }

    @Override
    public int start() {
        if (livePlayer != null) {
            TUIPlayerLog.v("TUILiveBinderHandler", "called controller start");
            // videoView is used without a null check because bind sets it together with livePlayer
            // and unbind and release clear both together. A model that is not a TUILiveSource
            // throws here. isAutoPlay picks startPlay; otherwise prePlay is called instead.
            TUILiveSource videoSource = (TUILiveSource) videoView.getVideoModel();
            if (videoSource != null) {
                if (videoSource.isAutoPlay) {
                    livePlayer.startPlay(videoSource);
                } else {
                    livePlayer.prePlay(videoSource);
                }
            }
        }
        return 0;
    }

    // Method for external layer to stop the player
    @Override
    public int stop() {
        if (livePlayer != null) {
            TUIPlayerLog.v("TUILiveBinderHandler", "stop");
            livePlayer.stop();
        }
        return 0;
    }

    // Toggle play/pause
    @Override
    public void togglePlay() {
        if (livePlayer != null) {
            // The branch is chosen from the player's current state, so a playing stream is paused
            // and anything else is resumed.
            if (livePlayer.isPlaying()) {
                TUIPlayerLog.v("TUILiveBinderHandler", "togglePlay pause");
                livePlayer.pause();
            } else {
                TUIPlayerLog.v("TUILiveBinderHandler", "togglePlay resumePlay");
                livePlayer.resumePlay();
            }
        }
    }

    // Remove live player binding
    // Remove video view state
    // Prevent memory leaks
    @Override
    public void unbind(TUIPlayerController controller) {
        // Requires both references, so a second unbind, or one after release, does nothing.
        if (videoView != null && livePlayer != null) {
            TUIPlayerLog.v("TUILiveBinderHandler", "unBind live player:" + bindingTag);
            videoView.unBindController(controller);
            playerManager.detach();
            livePlayer.removeLiveObserver(liveObserver);
            // Muting comes first so that a player kept alive by retainPreLive stays silent after
            // it leaves its view.
            livePlayer.setMute(true);
            if (!retainPreLive) {
                // With retainPreLive true the stream keeps running muted; otherwise it is stopped
                // with false, unlike the true passed by release.
                livePlayer.stop(false);
            }
            // External observers are dropped at every unbind and must be added again after the
            // next bind.
            liveObserver.clearObservers();
            videoView = null;
            livePlayer = null;
            bindingTag = null;
        }
    }

    // Player configuration changed callback
    @Override
    public void onStrategyChanged(LiveConfigChangeEvent configManager) {
        // Only the flag is updated here; the new value takes effect at the next unbind.
        retainPreLive = configManager.getLiveStrategy().isRetainPreLive();
    }

    // Player destruction callback
    // Directly release all player resources
    @Override
    public void release() {
        // Runs whether or not a player is bound: observers are cleared and the statistics listener
        // is detached unconditionally. retainPreLive is ignored and the player is stopped with
        // true.
        liveObserver.clearObservers();
        playerManager.detach();
        if (livePlayer != null) {
            livePlayer.removeLiveObserver(liveObserver);
            livePlayer.stop(true);
        }
        videoView = null;
        livePlayer = null;
        bindingTag = null;
    }

    @Override
    public void seekTo(float progress) {
        // Live streams support neither seeking nor looping, so both calls only log a warning and
        // change nothing.
        TUIPlayerLog.w("TUILiveBinderHandler", "live player can not apply seekTo");
    }

    @Override
    public void setLoop(boolean loop) {
        TUIPlayerLog.w("TUILiveBinderHandler", "live player can not apply loop");
    }
}
