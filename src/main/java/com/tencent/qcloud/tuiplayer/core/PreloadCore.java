/*
 * Fronts the preload queue for the player. It registers itself as a playlist listener, then builds
 * a PreloadQueue with a concurrency of 3 over the app-wide TXVodPreloadManager and forwards
 * commands to it. Preload, resume and start requests are posted to the shared worker handler, so
 * they run on that thread in posting order. stopAllPreload runs directly on the caller's thread,
 * so shutdown does not wait behind posted work.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

public class PreloadCore implements PlaylistListener {

    private final WorkerHandler     handler;

    private final PreloadQueue      queue;

    private final TUIPlayerBridge   bridge;

    public PreloadCore(Context context, WorkerHandler handler, PlaylistManager modelManager,
            @NonNull TUIPlayerBridge bridge, LiveConfigChangeEvent strategy) {
        this.handler = handler;
        this.bridge = bridge;
        modelManager.addListener(this);
        // 3 is both the initial limiter count and the starting size of the queue's preload pool;
        // strategy changes can later resize that pool through the queue.
        queue = new PreloadQueue(3,
                TXVodPreloadManager.getInstance(context.getApplicationContext()), strategy,
                modelManager);
    }

    public void preload(String playKey) {
        post(new Runnable() {
            @Override
            public void run() {
                queue.preload(playKey);
            }
        });
    }

    public void resumeAll() {
        post(new Runnable() {
            @Override
            public void run() {
                queue.resumeAll();
            }
        });
    }

    public void stopAllPreload() {
        TUIPlayerLog.v("TUIPreloadCore", "stopAllPreload");
        queue.stopAllPreload();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void addPlayerObserver(PlayerObservable observable) {
        queue.addPlayerObserver(observable);
    }

    @Override
    public void onModelsAdded(PlaylistManager models) {
    }

    @Override
    public void onModelsRemoved(PlaylistManager models) {
    }

    @Override
    public void onModelsCleared(PlaylistManager models) {
    }

    @Override
    public void onModelsReset(PlaylistManager models) {
    }

    /**
     * The current playing index is read when the posted task runs, not when this method is called,
     * so it reflects the index at that later moment.
     */
    public void preloadCurrent() {
        post(new Runnable() {
            @Override
            public void run() {
                queue.startAllPreload(bridge.getCurrentPlayingIndex());
            }
        });
    }

}
