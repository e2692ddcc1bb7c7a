/*
 * Callbacks for a short-video list. Subclasses must handle page changes, network status, and the
 * creation of vod, live and custom layers for each item position, while the deprecated generic
 * layer hook does nothing by default.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;

public abstract class TUIShortVideoListener {

    /**
     * 当前播放页面变化
     */
    public abstract void onPageChanged(int index, TUIPlaySource source);

    /**
     * 播放网络状态回调
     */
    public abstract void onNetStatus(TUIPlaySource source, Bundle extraInfo);

    /**
     * The empty body means subclasses need not override this; the three typed layer callbacks
     * below are abstract and must be implemented.
     */
    @Deprecated
    public void onCreateItemLayer(TUILayerManger layerManager, int position) {
    }

    /**
     * 点播自定义渲染
     */
    public abstract void onCreateVodLayer(TUIVodLayerManager layerManager, int position);

    /**
     * 直播自定义渲染
     */
    public abstract void onCreateLiveLayer(TUILiveLayerManager layerManager, int position);

    /**
     * 自定义源渲染
     */
    public abstract void onCreateCustomLayer(TUICustomLayerManager layerManager, int position);
}
