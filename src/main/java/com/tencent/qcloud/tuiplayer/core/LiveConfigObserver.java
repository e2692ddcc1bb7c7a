/*
 * Callback for objects that react when a LiveConfigChangeEvent replaces its live strategy.
 */
package com.tencent.qcloud.tuiplayer.core;

public interface LiveConfigObserver {
    void onLiveConfigChanged(LiveConfigChangeEvent configChangeEvent);
}
