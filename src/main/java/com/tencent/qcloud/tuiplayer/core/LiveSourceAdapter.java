/*
 * Exposes a TUILiveSource as a PlaySource. The play URL comes from the source's URL and the source
 * type is 2. The other values are fixed: app id 0, empty video URL and file id, and pre-download
 * size -1. applyFileVideoInfo does nothing.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public class LiveSourceAdapter implements PlaySource {
    private final TUILiveSource source;

    public LiveSourceAdapter(TUILiveSource source) {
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
        return source.getUrl();
    }

    @Override
    public String getPSign() {
        // Returns null here, whereas DefaultPlaySource returns an empty string. Callers that test
        // with TextUtils.isEmpty treat both the same.
        return null;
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
        return 2;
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
