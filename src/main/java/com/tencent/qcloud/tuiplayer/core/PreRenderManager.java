/*
 * Pre-plays the playlist items next to the one now playing, so they are ready when the user moves
 * to them. startPreRender works out the indexes on the worker handler, then passes each chosen
 * PlaySession to prePlayItem. prePlayItem gets a player for it and calls prePlay on the main
 * looper. The item after the current one is tried when it exists. The item before is added only
 * when the vod strategy retains the previous vod. The playlist callbacks are registered but empty,
 * so the choice is made only when startPreRender is called.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.engine.PlayerFactory;
import com.tencent.qcloud.tuiplayer.core.model.PlaySession;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

/**
 * 根据当前播放位置预播放相邻的Model
 */
public class PreRenderManager implements PlaylistListener {
    private final PlayerFactory playerFactory;
    private final PlaylistManager playList;
    private final TUIPlayerBridge bridge;
    // 预播放数量
    private final int preRenderCount = 1;
    private final WorkerHandler taskExecutor;
    private final PreloadCore listener;

    /**
     * Player creation and prePlay are posted here, so they run on the Android main thread while
     * the index work stays on taskExecutor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Despite its type name, this supplies the vod strategy that startPreRender reads to decide
     * whether the previous item is also pre-played.
     */
    private final LiveConfigChangeEvent vodConfig;


    public PreRenderManager(WorkerHandler workerHandler, PlayerFactory playerFactory,
                            PlaylistManager playlistManager, @NonNull TUIPlayerBridge bridge,
                            PreloadCore listener, LiveConfigChangeEvent VodConfig) {
        this.playerFactory = playerFactory;
        this.bridge = bridge;
        this.taskExecutor = workerHandler;
        this.listener = listener;
        this.vodConfig = VodConfig;
        this.playList = playlistManager;
        // Registering here makes this object receive playlist change callbacks, and all of them
        // are empty below.
        this.playList.addListener(this);
    }

    /**
     * Example with preRenderCount 1: playing index 3 in a list of 10 gives startIndex 4 and
     * endCount min(5, 10) = 5, so only index 4 is pre-played. Playing index 9 gives startIndex 10,
     * which fails the range check and only logs a warning.
     */
    public void startPreRender() {
        postTask(new Runnable() {
            @Override
            public void run() {
                int playIndex = bridge.getCurrentPlayingIndex();
                int startIndex = playIndex + 1;
                int size = playList.size();
                int endCount = size;
                // If the bridge reports -1, startIndex is 0 and passes this check, so the first
                // item is pre-played.
                if (startIndex >= 0 && startIndex < endCount) {
                    endCount = startIndex + preRenderCount;
                    endCount = endCount > size ? size : endCount;
                    TUIPlayerLog.v("TUIPreRenderManager", "startPreRender，startIndex" + startIndex + ",endCount:" + endCount);
                    for (int i = startIndex; i < endCount; i++) {
                        PlaySession model = playList.getModelAt(i);
                        prePlayItem(model);
                    }
                } else {
                    TUIPlayerLog.w("TUIPreRenderManager", "startPreRender playIndex out range, denied prePlay:" + startIndex);
                }
                // The previous item is handled after the next one and is skipped when the playing
                // index is 0 or below; the return only leaves this runnable.
                if (vodConfig.getVodStrategy().isRetainPreVod()) {
                    playIndex -= 1;
                    if (playIndex < 0) {
                        return;
                    }
                    PlaySession prePlayModel = playList.getModelAt(playIndex);
                    prePlayItem(prePlayModel);
                }
            }

        });

    }

    /**
     * On the main thread, PreloadCore.preload receives the player id before createPlayer runs. A
     * null item or a null player ends with at most a log line, and so does a data type other than
     * 1 or 2.
     */
    private void prePlayItem(PlaySession item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    listener.preload(item.getPlayerId());
                    ITUIBasePlayer player = playerFactory.createPlayer(item.getPlayerId(), item.getDataType());
                    if (player != null) {
                        TUIPlayerLog.v("TUIPreRenderManager", item.getPlayUrl() + " prePlay");
                        // Type 1 is handled as vod: the player is cast to ITUIVodPlayer and the
                        // model to TUIVideoSource, so a model of another class would throw
                        // ClassCastException.
                        if (item.getDataType() == 1) {
                            TUIPlayerLog.v("TUIPreRenderManager", "start prePlay vod source:" + item.getPlayUrl());
                            if (item.getFileVideoInfo() != null && player instanceof VodPlayerCore) {
                                TUIPlayerLog.v("TUIPreRenderManager", item.getPlayUrl() + " had videoInfo, set into player");
                                // Only a vod player that also implements VodPlayerCore, as
                                // TUIVodPlayerDelegate does, takes the file info. It is set before
                                // prePlay starts.
                                VodPlayerCore preLoader = (VodPlayerCore) player;
                                preLoader.setFileVideoInfo(item.getFileVideoInfo());
                            }
                            ((ITUIVodPlayer) player).prePlay((TUIVideoSource) item.getModel());
                        } else if (item.getDataType() == 2) {
                            TUIPlayerLog.v("TUIPreRenderManager", "start prePlay live source:" + item.getPlayUrl());
                            ((ITUILivePlayer) player).prePlay((TUILiveSource) item.getModel());
                        } else {
                            TUIPlayerLog.v("TUIPreRenderManager", "no player to prePlay:" + item.getPlayUrl());
                        }
                    } else {
                        TUIPlayerLog.w("TUIPreRenderManager", item.getPlayUrl() + " no player to prePlay");
                    }
                }
            }
        });

    }

    private void postTask(Runnable action) {
        taskExecutor.post(action);
    }


    /**
     * Reset, removal, addition and clear are all ignored; the pre-render targets change only when
     * startPreRender runs again.
     */
    @Override
    public void onModelsReset(PlaylistManager playlistManager) {

    }

    @Override
    public void onModelsRemoved(PlaylistManager playlistManager) {

    }

    @Override
    public void onModelsAdded(PlaylistManager playlistManager) {

    }

    @Override
    public void onModelsCleared(PlaylistManager playlistManager) {

    }
}
