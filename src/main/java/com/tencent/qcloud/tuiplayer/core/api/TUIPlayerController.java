/*
 * Public wrapper that exposes one PlayerImpl through the PlayerObservable and PlaybackControl
 * interfaces. Every method forwards to the wrapped player and returns its result unchanged, so the
 * controller keeps no state of its own.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.PlaybackControl;
import com.tencent.qcloud.tuiplayer.core.impl.PlayerImpl;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;

/**
 * 视频播放控制器
 */
public class TUIPlayerController implements PlayerObservable, PlaybackControl {

    /**
     * Set once at construction, so a controller always speaks for the same PlayerImpl.
     */
    private final PlayerImpl player;

    public TUIPlayerController(PlayerImpl player) {
        this.player = player;
    }

    @Override
    public void addPlayerObserver(ITUIBasePlayerObserver observer) {
        player.addPlayerObserver(observer);
    }
    @Override
    public boolean containObserver(ITUIBasePlayerObserver observer) {
        return player.containObserver(observer);
    }
    @Override
    @Nullable
    public TUIPlaySource getModel() {
        return player.getModel();
    }
    /**
     * Belongs to neither interface; it gives direct access to the underlying player object, which
     * may be null.
     */
    @Nullable
    public ITUIBasePlayer getPlayer() {
        return player.getPlayer();
    }
    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }
    /**
     * The int results of pause, resume, start and stop come straight from PlayerImpl and take
     * their meaning from it.
     */
    @Override
    public int pause() {
        return player.pause();
    }

    @Override
    public void removePlayerObserver(ITUIBasePlayerObserver observer) {
        player.removePlayerObserver(observer);
    }
    @Override
    public int resume() {
        return player.resume();
    }

    @Override
    public void seekTo(float time) {
        player.seekTo(time);
    }

    @Override
    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }
    @Override
    public int start() {
        return player.start();
    }
    @Override
    public int stop() {
        return player.stop();
    }

    @Override
    public void togglePlay() {
        player.togglePlay();
    }
}
