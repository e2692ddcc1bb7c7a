package com.tencent.qcloud.tuiplayer.core.api.ui.view;

/**
 * Receives lifecycle events from the short-video view.
 */
public interface TUIVideoViewListener {

    void onShortVideoDestroyed();

    /**
     * 模型数据回收回调
     */
    void onViewRecycled(TUIBaseVideoView view);
}
