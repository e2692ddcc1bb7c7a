/*
 * Holds three values that have getters only, so each stays at its starting value of 0.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * Per-source VOD settings; 0 leaves each to the strategy.
 */
public class TUIPlayerVideoConfig {
    private float preDownloadSize;
    /**
     * A long, like the resolution passed to onGlobalResolutionChanged.
     */
    private long preferredResolution;
    private float preloadBufferSizeInMB;

    public float getPreDownloadSize() {
        return preDownloadSize;
    }

    public long getPreferredResolution() {
        return preferredResolution;
    }

    public float getPreloadBufferSizeInMB() {
        return preloadBufferSizeInMB;
    }
}
