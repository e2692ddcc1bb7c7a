/*
 * An on-demand source: play address, cover, autoplay flag, per-source config and a list of
 * external subtitles. clone gives a copy whose subtitle list is separate from the original's.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An on-demand video, played by URL, or by app id and file id (with pSign) when it has no URL.
 */
public class TUIVideoSource extends TUIPlaySource {
    private String videoURL;
    private String coverPictureUrl;
    /**
     * Stays 0 because this class has no setter for it.
     */
    private int appId;
    private String fileId;
    private String pSign;
    /**
     * Defaults to true, so playback starts on its own unless setAutoPlay(false) is called.
     */
    private boolean autoPlay = true;
    /**
     * Each source gets its own config object at construction.
     */
    private TUIPlayerVideoConfig videoConfig = new TUIPlayerVideoConfig();
    /**
     * Starts empty and is never set to null, so callers can iterate it without a check.
     */
    private List<TUISubtitleSource> externalSubtitle = new ArrayList<>();

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
    }

    public int getAppId() {
        return appId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPSign() {
        return pSign;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public TUIPlayerVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public List<TUISubtitleSource> getExternalSubtitle() {
        return externalSubtitle;
    }

    @Override
    public TUIVideoSource clone() {
        // The base clone copies every field and clears the observer.
        TUIVideoSource copy = (TUIVideoSource) super.clone();
        // The subtitle list is copied, so adding to one source's list leaves the other unchanged;
        // the config object is still shared by the original and the copy.
        copy.externalSubtitle = new ArrayList<>(externalSubtitle);
        return copy;
    }
}
