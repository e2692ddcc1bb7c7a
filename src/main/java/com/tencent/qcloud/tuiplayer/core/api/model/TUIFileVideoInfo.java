/*
 * A plain mutable holder, filled field by field through setters as the player reports what it
 * learns. Nothing is validated or copied, and only the URL and cover URL have getters.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.List;

/**
 * What the player learns about a file when it opens it.
 */
public class TUIFileVideoInfo {
    /**
     * Every field starts at its Java default, null or 0 for duration, until its setter runs.
     */
    private String url;
    private String coverUrl;
    private String playName;
    private String playDescription;
    private int duration;
    private String drmType;
    private TUIImageSpriteInfo spriteInfo;
    private List<TUIKeyFrameInfo> tuiKeyFrameInfoList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayDescription(String playDescription) {
        this.playDescription = playDescription;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setSpriteInfo(TUIImageSpriteInfo spriteInfo) {
        this.spriteInfo = spriteInfo;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * here as well.
     */
    public void setTuiKeyFrameInfoList(List<TUIKeyFrameInfo> tuiKeyFrameInfoList) {
        this.tuiKeyFrameInfoList = tuiKeyFrameInfoList;
    }
}
