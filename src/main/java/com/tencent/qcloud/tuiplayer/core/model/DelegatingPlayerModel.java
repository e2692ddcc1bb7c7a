/*
 * Wraps any TUIPlaySource in a PlaySource implementation chosen by the source's runtime type, then
 * forwards every PlaySource call to it unchanged. The choice is made once, in the constructor, and
 * is stored in a final field. Code holding this object therefore reads VOD, live and other sources
 * through one type without checking which kind it has.
 */
package com.tencent.qcloud.tuiplayer.core.model;

import com.tencent.qcloud.tuiplayer.core.DefaultPlaySource;
import com.tencent.qcloud.tuiplayer.core.LiveSourceAdapter;
import com.tencent.qcloud.tuiplayer.core.PlaySource;
import com.tencent.qcloud.tuiplayer.core.VodSourceAdapter;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.common.anno.TUISourceDataType;

public class DelegatingPlayerModel implements PlaySource {

    private final PlaySource delegate;

    /**
     * TUIVideoSource is tested before TUILiveSource. Any other type falls through to
     * DefaultPlaySource, and so does null, because instanceof is false for null.
     */
    public DelegatingPlayerModel(TUIPlaySource source) {
        if (source instanceof TUIVideoSource) {
            delegate = new VodSourceAdapter((TUIVideoSource) source);
        } else if (source instanceof TUILiveSource) {
            delegate = new LiveSourceAdapter((TUILiveSource) source);
        } else {
            delegate = new DefaultPlaySource(source);
        }
    }

    /**
     * This is the only forwarded method that passes data into the delegate.
     * PlaySession.setFileVideoInfo calls it after storing its own copy of the info.
     */
    @Override
    public void applyFileVideoInfo(TUIFileVideoInfo info) {
        delegate.applyFileVideoInfo(info);
    }

    @Override
    public int getAppId() {
        return delegate.getAppId();
    }

    @Override
    public String getPlayUrl() {
        return delegate.getPlayUrl();
    }

    @Override
    public String getPSign() {
        return delegate.getPSign();
    }

    @Override
    public String getVideoUrl() {
        return delegate.getVideoUrl();
    }

    @Override
    public float getPreDownloadSize() {
        return delegate.getPreDownloadSize();
    }

    @Override
    @TUISourceDataType
    public int getSourceType() {
        return delegate.getSourceType();
    }

    @Override
    public String getFileId() {
        return delegate.getFileId();
    }

    @Override
    public TUIPlaySource getModel() {
        return delegate.getModel();
    }
}
