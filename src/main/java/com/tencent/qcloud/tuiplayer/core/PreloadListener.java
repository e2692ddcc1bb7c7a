/*
 * Callbacks a PreloadTask reports through: its start, its completion with ids and file video info,
 * or an error code and message.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;

public interface PreloadListener {
    void onPreloadComplete(PreloadTask task, String mediaFileId, String cacheKey, TUIFileVideoInfo fileVideoInfo);

    void onPreloadError(PreloadTask task, int code, String msg);

    void onPreloadStart(PreloadTask task);
}
