/*
 * Tracks one PlaySession preload at a given preferred resolution and media type. createPreloadTask
 * returns a Runnable that builds TXPlayInfoParams, either from the session's video URL or from its
 * app id, file id and psign. It then starts the preload on TXVodPreloadManager with this object as
 * the SDK listener and keeps the returned id. SDK callbacks record state in the session, keyed by
 * the preferred resolution, and relay to the PreloadListener: onComplete stores 3, onError stores
 * 4, and onStart passes parsed video info on. setListener must be called before callbacks fire for
 * them to be relayed.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.model.PlaySession;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.downloader.ITXVodFilePreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

/**
 * 预下载任务：
 * 视频预加载信息与状态快照
 */
public class PreloadTask extends ITXVodFilePreloadListener {
    private final PlaySession          model;
    private final TXVodPreloadManager preloadManager;
    /**
     * Stays -1 until the Runnable starts a preload. stop passes it to stopPreload unchanged.
     */
    private       int                 preloadId = -1;
    private final long                preferredResolution;
    private final int                 mediaType;
    private       PreloadListener     listener;

    public PreloadTask(PlaySession model, TXVodPreloadManager preloadManager, long preferredResolution,
                       int mediaType) {
        this.model = model;
        this.preloadManager = preloadManager;
        this.preferredResolution = preferredResolution;
        this.mediaType = mediaType;
    }

    public long getPreferredResolution() {
        return preferredResolution;
    }

    public String getCacheKey() {
        return model.getPlayUrl();
    }

    public PlaySession getModel() {
        return model;
    }

    public String getPlayerId() {
        return model.getPlayerId();
    }

    public int getPreloadId() {
        return preloadId;
    }

    public boolean completeIfPreloaded() {
        // A session already in state 3 for this resolution skips the SDK and completes at once,
        // with -1 as the task id.
        if (model.getPreloadState(preferredResolution) == 3) {
            onComplete(-1, model.getVideoUrl());
            return true;
        }
        return false;
    }

    @Override
    public void onComplete(int taskID, String url) {
        TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask", "preload onComplete " + model.getPlayerId());
        // Stored under preferredResolution, which is the key completeIfPreloaded checks later.
        getModel().putPreloadState(preferredResolution, 3);
        if (listener != null) {
            listener.onPreloadStart(this);
        }
    }

    @Override
    public void onError(int taskID, String url, int error, String reason) {
        TUIPlayerLog.w("TUIPreloadCore", "TUIPreloadTask", "preload onError " + model.getPlayerId());
        // State 4 is stored before the listener is told of the error.
        getModel().putPreloadState(preferredResolution, 4);
        if (listener != null) {
            listener.onPreloadError(this, error, reason);
        }
    }

    @Override
    public void onStart(int nErrorCode, String strFileId, String strVideoURL, Bundle kExtraInfo) {
        super.onStart(nErrorCode, strFileId, strVideoURL, kExtraInfo);
        TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask", "fileId " + strFileId + " picked videoInfo");

        if (listener != null) {
            // parseVideoInfo converts the SDK's extra bundle into the video info object handed to
            // the listener.
            listener.onPreloadComplete(this, strFileId, strVideoURL, StrategyHelper.parseVideoInfo(kExtraInfo));
        }
    }

    public void setListener(PreloadListener listener) {
        this.listener = listener;
    }

    public Runnable createPreloadTask() {
        return new Runnable() {
            @Override
            public void run() {
                // Data types other than 1 complete at once with the video URL, and onComplete then
                // stores state 3 without any preload being started.
                if (getModelOf(PreloadTask.this).getDataType() != 1) {
                    // 只有点播类型的数据进行预下载
                    onComplete(-1, getModelOf(PreloadTask.this).getVideoUrl());
                    return;
                }

                TXPlayInfoParams playInfoParams = null;
                // The URL path is taken only when a video URL exists and no psign is set.
                // Otherwise, a non-empty file id selects the app id, file id and psign path. If
                // neither applies, the params stay null and the error branch below runs.
                if (!TextUtils.isEmpty(getModelOf(PreloadTask.this).getVideoUrl())
                        && TextUtils.isEmpty(getModelOf(PreloadTask.this).getPSign())) {
                    // 预下载url
                    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask", "start preload "
                            + getModelOf(PreloadTask.this).getVideoUrl());
                    playInfoParams = new TXPlayInfoParams(getModelOf(PreloadTask.this).getVideoUrl());
                } else if (!TextUtils.isEmpty(getModelOf(PreloadTask.this).getFileId())) {
                    TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask",
                            "start preload " + getModelOf(PreloadTask.this).getFileId());
                    // 预下载vod
                    playInfoParams = new TXPlayInfoParams(getModelOf(PreloadTask.this).getAppId(),
                            getModelOf(PreloadTask.this).getFileId(),
                            getModelOf(PreloadTask.this).getPSign());
                }

                if (playInfoParams != null) {
                    playInfoParams.setMediaType(getMediaTypeOf(PreloadTask.this));
                    // The preload id returned by startPreload is saved so that stop can cancel
                    // this preload later.
                    setPreloadIdOf(PreloadTask.this,
                            getManagerOf(PreloadTask.this).startPreload(playInfoParams,
                                    getModelOf(PreloadTask.this).getPreloadSize(),
                                    getPreferredResolutionOf(PreloadTask.this),
                                    PreloadTask.this));
                    // State 2 is set through setPreloadState, which takes no resolution, unlike
                    // the per-resolution putPreloadState calls in the callbacks.
                    getModelOf(PreloadTask.this).setPreloadState(2);
                } else {
                    TUIPlayerLog.e("TUIPreloadCore", "TUIPreloadTask",
                            "video preload error, because video source is empty:" + getModelOf(PreloadTask.this).getPlayerId());
                    getModelOf(PreloadTask.this).setPreloadState(4);
                }
            }
        };
    }

    public void stop() {
        TUIPlayerLog.v("TUIPreloadCore", "TUIPreloadTask", "start preload " + model.getPlayerId());
        // stopPreload receives -1 if the Runnable never started a preload. Either way, the
        // listener is told of an error with code -1.
        preloadManager.stopPreload(preloadId);
        if (listener != null) {
            listener.onPreloadError(this, -1, "task interrupted");
        }
    }

    /**
     * Static accessors the Runnable uses to read the fields and store the preload id.
     * setPreloadIdOf returns the value it assigned.
     */
    public static PlaySession getModelOf(PreloadTask task) {
        return task.model;
    }

    public static long getPreferredResolutionOf(PreloadTask task) {
        return task.preferredResolution;
    }

    public static TXVodPreloadManager getManagerOf(PreloadTask task) {
        return task.preloadManager;
    }

    public static int setPreloadIdOf(PreloadTask task, int value) {
        return task.preloadId = value;
    }

    public static int getMediaTypeOf(PreloadTask task) {
        return task.mediaType;
    }
}
