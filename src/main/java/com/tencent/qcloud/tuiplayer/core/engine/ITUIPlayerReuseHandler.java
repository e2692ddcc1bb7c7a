/*
 * Only resetPlayer must be implemented; onRecycle and setStatisticsListener do nothing unless they
 * are overridden.
 */
package com.tencent.qcloud.tuiplayer.core.engine;

import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;

/**
 * A player that can be reset and handed to another item instead of being destroyed.
 */
public interface ITUIPlayerReuseHandler {
    void resetPlayer();

    default void onRecycle() {
    }

    default void setStatisticsListener(PlayerStatisticsListener listener) {
    }
}
