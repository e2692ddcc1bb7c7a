/*
 * Only getters exist, so every source keeps the default range of 1 to 5 seconds.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * Per-source live settings: the player's cache range in seconds.
 */
public class TUIPlayerLiveConfig {
    private float cacheMinTime = 1f;
    private float cacheMaxTime = 5f;

    public float getCacheMinTime() {
        return cacheMinTime;
    }

    public float getCacheMaxTime() {
        return cacheMaxTime;
    }
}
