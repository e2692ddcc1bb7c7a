/*
 * Public facade over PlayerManagerImpl. It creates the implementation from a context and a bridge,
 * then forwards every call. Playlist edits, view binding, control of the current item, preload
 * pause and resume, network listeners and strategy updates all pass straight through. Results are
 * returned unchanged, so behavior and return codes come from the implementation.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.impl.PlayerManagerImpl;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;

import java.util.List;

/**
 * TUIPlayer的播放管理器
 */
public class TUIPlayerManager {

    private final PlayerManagerImpl playerManager;

    /**
     * One implementation per manager, created with the caller's context and bridge.
     */
    public TUIPlayerManager(Context context, TUIPlayerBridge bridge) {
        playerManager = new PlayerManagerImpl(context, bridge);
    }

    /**
     * The int codes returned by these playlist methods come straight from the implementation.
     */
    public int setModels(List<TUIPlaySource> models) {
        return playerManager.setModels(models);
    }

    public int removeModels(int start, int count) {
        return playerManager.removeModels(start, count);
    }

    public int removeModelByIndex(List<Integer> index) {
        return playerManager.removeModelByIndex(index);
    }

    public int appendModels(List<TUIPlaySource> models) {
        return playerManager.appendModels(models);
    }

    public int insertModels(List<TUIPlaySource> models, int index) {
        return playerManager.insertModels(models, index);
    }

    /**
     * Forwards to the implementation's replaceData.
     */
    public int replaceModel(TUIPlaySource model, int index) {
        return playerManager.replaceData(model, index);
    }

    public int replaceRangeModel(List<TUIPlaySource> models, int start) {
        return playerManager.replaceRangeModel(models, start);
    }

    public void bindVideoView(ITUIVideoView view) {
        playerManager.bindVideoView(view);
    }

    public void preRenderOnView(TUIBaseVideoView videoView) {
        playerManager.preRenderOnView(videoView);
    }

    public int pauseCurrent() {
        return playerManager.pauseCurrent();
    }

    public int resumeCurrent() {
        return playerManager.resumeCurrent();
    }

    public int startCurrent() {
        return playerManager.startCurrent();
    }

    public boolean isCurrentPlaying() {
        return playerManager.isCurrentPlaying();
    }

    public void pausePreload() {
        playerManager.pausePreload();
    }

    public void resumePreload() {
        playerManager.resumePreload();
    }

    public TUIPlaySource getCurrentModel() {
        return playerManager.getCurrentModel();
    }

    public void togglePlay() {
        playerManager.togglePlay();
    }

    /**
     * Forwards to switchResolution2 with the same resolution and index and returns its boolean.
     */
    public boolean switchResolution(long resolution, int index) {
        return playerManager.switchResolution2(resolution, index);
    }

    public void addNetListener(NetStatusListener listener) {
        playerManager.addNetListener(listener);
    }

    public void removeNetListener(NetStatusListener listener) {
        playerManager.removeNetListener(listener);
    }

    public PlayerStatisticsListener getNetStatusHolder() {
        return playerManager.getNetStatusHolder();
    }

    /**
     * Forwards to the implementation's release; the manager itself holds nothing else to free.
     */
    public void releasePlayers() {
        playerManager.release();
    }

    /**
     * The strategy object is handed over as given; one made by a builder is the same mutable
     * instance that builder still holds.
     */
    public void updateVodStrategy(TUIPlayerVodStrategy strategy) {
        playerManager.updateVodStrategy(strategy);
    }

    public void updateLiveStrategy(TUIPlayerLiveStrategy strategy) {
        playerManager.updateLiveStrategy(strategy);
    }
}
