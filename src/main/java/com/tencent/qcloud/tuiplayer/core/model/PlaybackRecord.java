package com.tencent.qcloud.tuiplayer.core.model;

/**
 * Plain holder pairing a player's cache key with the play time to resume at; fields start as null
 * and 0.
 */
public class PlaybackRecord {
    private String cacheKey;
    private float time;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getTime() {
        return time;
    }
}
