/*
 * Holds the state of one player: its id, its source wrapped in a DelegatingPlayerModel, a playback
 * rate, a preload size, a start time, and preload states keyed by a long. Writing state 3 or 4 for
 * a key through putPreloadState or setPreloadState looks up a Runnable stored in pendingCallbacks
 * under that same key. If one is found, it is posted to the handler and removed. Callers must call
 * setHandler before those states arrive. Otherwise the Runnable stays in the map until a later 3
 * or 4 is written for that key while a handler is set. Source details such as URL, file id, app id
 * and psign are read straight through the model.
 */
package com.tencent.qcloud.tuiplayer.core.model;

import android.os.Handler;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIPreLoadState;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.common.anno.PreloadType;
import com.tencent.qcloud.tuiplayer.core.common.anno.TUISourceDataType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaySession {

    private final String playerId;
    /**
     * Callers put Runnables here under the same long key they later use for preload states. The
     * map is concurrent, so puts and dispatches may come from different threads.
     */
    public Map<Long, Runnable> pendingCallbacks = new ConcurrentHashMap<>();
    private final DelegatingPlayerModel model;
    private TUIFileVideoInfo fileVideoInfo;

    private float defaultRate = 1.0f;

    /**
     * Defaults to 900 * 1024 = 921,600. It also serves as the key used by setPreloadState.
     */
    private long preloadSize = 900 * 1024L;
    /**
     * Stays -1 until setStartTime is called.
     */
    private long startTime=-1L;

    private final Map<Long, Integer> preloadStates = new ConcurrentHashMap<>();

    private Handler handler;

    public PlaySession(String id, TUIPlaySource source) {
        this.playerId = id;
        this.model = new DelegatingPlayerModel(source);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * A key with no recorded state reads as -1 and so counts as pending. Only states 2 and 3 count
     * as done; for example, state 4 still returns true.
     */
    public boolean isPreloadPending(long index) {
        int state = getPreloadState(index);
        return state != 3 &&
                state != 2;
    }

    public TUIFileVideoInfo getFileVideoInfo() {
        return fileVideoInfo;
    }



    /**
     * The Runnable runs later on the handler's thread, not inside this call. It is removed only
     * after a successful post, so with no handler it waits in the map.
     */
    private void dispatchPreloadCallback(long key) {
        if (handler != null) {
            Runnable task = pendingCallbacks.get(key);
            if (task != null) {
                handler.post(task);
                pendingCallbacks.remove(key);
            }
        }
    }


    @TUISourceDataType
    public int getDataType() {
        return model.getSourceType();
    }


    /**
     * A positive pre-download size from the model wins. Otherwise defaultRate is returned: 1.0
     * unless setDefaultRate changed it. For example, a model value of 0 gives 1.0.
     */
    public float getRate() {
        float preDownloadRate = model.getPreDownloadSize();
        if (preDownloadRate > 0) {
            return preDownloadRate;
        }
        return defaultRate;
    }

    public void setFileVideoInfo(TUIFileVideoInfo fileVideoInfo) {
        this.fileVideoInfo = fileVideoInfo;
        model.applyFileVideoInfo(fileVideoInfo);

    }

    @TUIPreLoadState
    public int getPreloadState(long key) {
        Integer value = preloadStates.get(key);
        return value == null ? -1 : value;
    }

    public String getFileId() {
        return model.getFileId();
    }




    public void setPreloadSize(long size) {
        this.preloadSize = size;
    }

    /**
     * Sets both startTime and preloadSize to the same value. After setStartTime(5000),
     * setPreloadState stores its state under key 5000.
     */
    public void setStartTime(long size) {
        this.startTime = size;
        this.preloadSize=size;
    }

    public void setDefaultRate(float rate) {
        this.defaultRate = rate;
    }

    public int getAppId() {
        return model.getAppId();
    }

    /**
     * The key is whatever preloadSize holds right now. With no setter called, the state lands
     * under key 921,600.
     */
    public void setPreloadState( @TUIPreLoadState int state) {
        long key = preloadSize;
        putPreloadState(key, state);
    }

    public void putPreloadState( long key, @TUIPreLoadState int state) {
        preloadStates.put(key, state);
        notifyIfPreloaded(key);


    }

    /**
     * Only states 3 and 4 release a waiting callback. Other states, and keys with no entry, do
     * nothing.
     */
    private void notifyIfPreloaded(long key) {
        Integer state = preloadStates.get(key);

        if(state==null)
            return;

        if (state == 3 || state == 4) {
            dispatchPreloadCallback(key);
        }
    }

    public void setPreloadType(@PreloadType int type) {
    }

    public long getPreloadSize() {
        return preloadSize;
    }

    public String getPSign() {
        return model.getPSign();
    }


    public String getPlayUrl() {
        return model.getPlayUrl();
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoUrl() {
        return model.getVideoUrl();
    }

    public TUIPlaySource getModel() {
        return this.model.getModel();
    }
}
