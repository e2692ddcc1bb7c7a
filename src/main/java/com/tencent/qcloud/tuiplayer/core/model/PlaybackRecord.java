package com.tencent.qcloud.tuiplayer.core.model;

/**
 * Plain holder pairing a source URL with a rate; fields start as null and 0.
 */
public class PlaybackRecord {
    private String sourceUrl;
    private float rate;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
