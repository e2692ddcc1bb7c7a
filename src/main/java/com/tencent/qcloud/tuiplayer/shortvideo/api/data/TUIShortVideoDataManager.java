package com.tencent.qcloud.tuiplayer.shortvideo.api.data;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

/**
 * Read access to the short-video list's data.
 */
public interface TUIShortVideoDataManager {
    int getCurrentDataCount();

    int getCurrentIndex();

    TUIPlaySource getCurrentModel();
}
