/*
 * Fans out VOD events, namely global resolution switches and strategy replacements, to registered
 * listeners. LiveConfigChangeEvent adds each VOD player it configures. Every access to the list
 * holds the list's own lock, and callbacks run while that lock is held.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.ArrayList;
import java.util.List;

public class VodConfigDispatcher implements VodPlayerListener {
    private final List<VodPlayerListener> vodConfigListeners;

    {
        vodConfigListeners = new ArrayList<>();
    }

    public void addListener(VodPlayerListener listener) {
        synchronized (vodConfigListeners) {
            // Duplicates are rejected by equals, so configuring a player repeatedly registers it
            // once.
            if (!vodConfigListeners.contains(listener)) {
                vodConfigListeners.add(listener);
            }
        }
    }

    @Override
    public void onGlobalResolutionChanged(long resolution) {
        synchronized (vodConfigListeners) {
            TUIPlayerLog.v("TUIVodConfigDispatcher", "notifyConfigResolutionChanged resolution:" + resolution);

            for (VodPlayerListener ob : vodConfigListeners) {
                // Listeners are called in registration order. Adding or clearing from inside a
                // callback would break the fail-fast ArrayList iteration.
                ob.onGlobalResolutionChanged(resolution);
            }
        }
    }


    @Override
    public void onVodConfigChanged(LiveConfigChangeEvent configManager) {
        synchronized (vodConfigListeners) {
            TUIPlayerLog.v("TUIVodConfigDispatcher", "notifyStrategyChanged:" + configManager);
            for (VodPlayerListener ob : vodConfigListeners) {
                // Each listener receives the whole event object and reads whatever strategy values
                // it needs.
                ob.onVodConfigChanged(configManager);
            }
        }
    }

    public void clearListeners() {
        synchronized (vodConfigListeners) {
            // Drops all listeners, so players configured earlier stop receiving resolution and
            // strategy updates.
            vodConfigListeners.clear();
        }
    }
}
