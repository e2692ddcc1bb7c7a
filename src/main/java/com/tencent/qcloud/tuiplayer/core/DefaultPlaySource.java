/*
 * Adapts a generic TUIPlaySource to PlaySource with fixed values. It reports source type 3, app id
 * 0, empty psign, video URL and file id, and pre-download size -1. applyFileVideoInfo ignores its
 * input.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public class DefaultPlaySource implements PlaySource {
    private final TUIPlaySource source;

    public DefaultPlaySource(TUIPlaySource source) {
        this.source = source;
    }

    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    public void applyFileVideoInfo(TUIFileVideoInfo videoInfo) {}

    @Override
    public String getPlayUrl() {
        // String.valueOf gives the text "null" for a null source instead of throwing. Otherwise
        // the source's toString result serves as the play URL.
        return String.valueOf(source);
    }

    @Override
    public String getPSign() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public float getPreDownloadSize() {
        return -1;
    }

    @Override
    public int getSourceType() {
        return 3;
    }

    @Override
    public String getFileId() {
        return "";
    }

    @Override
    public TUIPlaySource getModel() {
        return source;
    }
}
