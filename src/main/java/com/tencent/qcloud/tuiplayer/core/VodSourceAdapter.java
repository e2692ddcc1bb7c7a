/*
 * Exposes a TUIVideoSource as a PlaySource with source type 1. App id, psign, file id and video
 * URL are passed through from the source. The pre-download size comes from the source's video
 * config. applyFileVideoInfo writes fetched file info back into the source.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerVideoConfig;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

public class VodSourceAdapter implements PlaySource {
    private final TUIVideoSource source;

    public VodSourceAdapter(TUIVideoSource source) {
        this.source = source;
    }

    @Override
    public void applyFileVideoInfo(TUIFileVideoInfo videoInfo) {
        // A null info is ignored. Otherwise the video URL is always overwritten, while the cover
        // URL is filled in only when the source had none.
        if (videoInfo != null) {
            source.setVideoURL(videoInfo.getUrl());
            if (source.getCoverPictureUrl() == null) {
                source.setCoverPictureUrl(videoInfo.getCoverUrl());
            }
        }
    }

    @Override
    public float getPreDownloadSize() {
        final TUIPlayerVideoConfig videoConfig = source.getVideoConfig();
        // Only a positive size is returned. Zero or a negative size becomes -1, the same value the
        // other adapters report.
        if (videoConfig.getPreDownloadSize() > 0) {
            return videoConfig.getPreDownloadSize();
        }
        return -1;
    }

    @Override
    public int getAppId() {
        return source.getAppId();
    }

    @Override
    public String getPlayUrl() {
        // The file id wins when it is non-empty. For example, with an empty file id and a URL set,
        // the URL is returned.
        return TextUtils.isEmpty(source.getFileId()) ? source.getVideoURL() : source.getFileId();
    }

    @Override
    public String getPSign() {
        return source.getPSign();
    }

    @Override
    public String getVideoUrl() {
        return source.getVideoURL();
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public String getFileId() {
        return source.getFileId();
    }

    @Override
    public TUIPlaySource getModel() {
        return source;
    }
}
