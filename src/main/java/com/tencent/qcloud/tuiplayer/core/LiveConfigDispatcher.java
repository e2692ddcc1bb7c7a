/*
 * Fans out live strategy changes to registered observers. Every access to the list holds the
 * list's own lock, and duplicates are rejected by equals.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.ArrayList;
import java.util.List;

public class LiveConfigDispatcher implements LiveConfigObserver {
    private final List<LiveConfigObserver> liveConfigListeners;
    {
        liveConfigListeners = new ArrayList<>();
    }

    public void addListener(LiveConfigObserver listener) {
        synchronized (liveConfigListeners) {
            if (!liveConfigListeners.contains(listener)) {
                liveConfigListeners.add(listener);
            }
        }
    }

    @Override
    public void onLiveConfigChanged(LiveConfigChangeEvent configManager) {
        synchronized (liveConfigListeners) {
            TUIPlayerLog.v("TUILiveConfigDispatcher", "notifyStrategyChanged:" + configManager);
            for (LiveConfigObserver ob : liveConfigListeners) {
                // Observers run while the lock is held. The lock is reentrant and ArrayList
                // iteration fails fast, so observers must not add or clear listeners from inside
                // this callback.
                ob.onLiveConfigChanged(configManager);
            }
        }
    }

    public void clearListeners() {
        synchronized (liveConfigListeners) {
            liveConfigListeners.clear();
        }
    }
}
