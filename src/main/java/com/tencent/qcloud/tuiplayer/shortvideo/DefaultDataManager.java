package com.tencent.qcloud.tuiplayer.shortvideo;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;

/**
 * The list's data as the pages show it: count from the adapter, index from the page listener, and
 * the current model from the player manager.
 */
public class DefaultDataManager implements TUIShortVideoDataManager {
    private final VideoPagerAdapter adapter;
    private final TUIPlayerManager playerManager;
    private final TUIPlayerBridge bridge;

    public DefaultDataManager(VideoPagerAdapter adapter, TUIPlayerManager playerManager, TUIPlayerBridge bridge) {
        this.adapter = adapter;
        this.playerManager = playerManager;
        this.bridge = bridge;
    }

    @Override
    public int getCurrentDataCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getCurrentIndex() {
        return bridge.getCurrentPlayingIndex();
    }

    @Override
    public TUIPlaySource getCurrentModel() {
        return playerManager.getCurrentModel();
    }
}
