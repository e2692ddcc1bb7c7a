// Stand-in for the Tencent LiteAV SDK (not the SDK): only the members the project calls.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

public class TXVodPlayConfig {
    private boolean enableAccurateSeek = true;
    private boolean smoothSwitchBitrate;
    private int progressInterval;
    private long preferredResolution;
    /**
     * These are only stored: the player here reads just the progress interval, while the SDK also
     * applies the buffer, preload, resolution and seek settings.
     */
    private float maxBufferSize;
    private float maxPreloadSize;
    private int mediaType;
    private Map<String, Object> extInfoMap = new HashMap<>();

    public void setEnableAccurateSeek(boolean enable) {
        enableAccurateSeek = enable;
    }

    public void setSmoothSwitchBitrate(boolean smooth) {
        smoothSwitchBitrate = smooth;
    }

    /** Milliseconds between progress events; 0 leaves the player's default. */
    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void setPreferredResolution(long resolution) {
        preferredResolution = resolution;
    }

    public long getPreferredResolution() {
        return preferredResolution;
    }

    public void setMaxBufferSize(float sizeMB) {
        maxBufferSize = sizeMB;
    }

    public void setMaxPreloadSize(float sizeMB) {
        maxPreloadSize = sizeMB;
    }

    public void setMediaType(int type) {
        mediaType = type;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }
}
