package com.tencent.qcloud.tuiplayer.core.impl;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.LiveBinderHandler;
import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.PlaybackControl;
import com.tencent.qcloud.tuiplayer.core.PlayerBinder;
import com.tencent.qcloud.tuiplayer.core.VodBinderHandler;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * The playback controller of a list: it binds the current item's view to its player through the
 * VOD or live binder, carries the resume position from the item left to the item bound, and is
 * what the views' TUIPlayerController drives.
 */
public class PlayerImpl implements PlayerObservable, PlaybackControl {
    private static final String TAG = "TUIPlayerImpl";

    private final LiveConfigChangeEvent configManager;
    private final VodBinderHandler vodBinder;
    private final LiveBinderHandler liveBinder;
    private final ResumeDataController resumeData;
    private final TUIPlayerController controller = new TUIPlayerController(this);
    private PlayerBinder binder;
    private ITUIBasePlayer player;
    private String cacheKey;

    public PlayerImpl(TUIPlayerBridge bridge, PlayerStatisticsListener statisticsListener,
                      LiveConfigChangeEvent configManager) {
        this.configManager = configManager;
        vodBinder = new VodBinderHandler(statisticsListener, configManager.getVodStrategy(), bridge);
        liveBinder = new LiveBinderHandler(statisticsListener, configManager.getLiveStrategy());
        resumeData = new ResumeDataController(configManager.getVodStrategy().getResumeModel());
    }

    /**
     * Unbinds the previous item, binds this one, and moves the resume position across.
     */
    public void bindView(ITUIVideoView videoView, ITUIBasePlayer newPlayer, String newCacheKey) {
        if (videoView == null || newPlayer == null) {
            TUIPlayerLog.e(TAG, "bindView without view or player, cacheKey:" + newCacheKey);
            return;
        }
        ITUIBasePlayer oldPlayer = player;
        String oldCacheKey = cacheKey;
        unbindView();
        binder = newPlayer instanceof ITUILivePlayer ? liveBinder : vodBinder;
        binder.onStrategyChanged(configManager);
        binder.bind(videoView, newPlayer, newCacheKey, controller);
        player = newPlayer;
        cacheKey = newCacheKey;
        resumeData.setResumeMode(configManager.getVodStrategy().getResumeModel());
        resumeData.restoreResumeTime(oldPlayer, oldCacheKey, newPlayer, newCacheKey);
    }

    public void unbindView() {
        if (binder != null) {
            binder.unbind(controller);
        }
        binder = null;
        player = null;
        cacheKey = null;
    }

    public String getCurrentCacheKey() {
        return cacheKey;
    }

    @Nullable
    public ITUIBasePlayer getPlayer() {
        return player;
    }

    @Nullable
    @Override
    public TUIPlaySource getModel() {
        return binder == null ? null : binder.getModel();
    }

    @Override
    public boolean isPlaying() {
        return binder != null && binder.isPlaying();
    }

    @Override
    public int start() {
        return binder == null ? 0 : binder.start();
    }

    @Override
    public int pause() {
        return binder == null ? 0 : binder.pause();
    }

    @Override
    public int resume() {
        return binder == null ? 0 : binder.resume();
    }

    @Override
    public int stop() {
        return binder == null ? 0 : binder.stop();
    }

    @Override
    public void togglePlay() {
        if (binder != null) {
            binder.togglePlay();
        }
    }

    @Override
    public void seekTo(float progress) {
        if (binder != null) {
            binder.seekTo(progress);
        }
    }

    @Override
    public void setLoop(boolean loop) {
        if (binder != null) {
            binder.setLoop(loop);
        }
    }

    /**
     * Observers go to both binders; each keeps the kind it serves.
     */
    @Override
    public void addPlayerObserver(ITUIBasePlayerObserver observer) {
        vodBinder.addPlayerObserver(observer);
        liveBinder.addPlayerObserver(observer);
    }

    @Override
    public boolean containObserver(ITUIBasePlayerObserver observer) {
        return vodBinder.containObserver(observer) || liveBinder.containObserver(observer);
    }

    @Override
    public void removePlayerObserver(ITUIBasePlayerObserver observer) {
        vodBinder.removePlayerObserver(observer);
        liveBinder.removePlayerObserver(observer);
    }

    public void release() {
        vodBinder.release();
        liveBinder.release();
        binder = null;
        player = null;
        cacheKey = null;
    }
}
