/*
 * A two-method callback; the resolution in onGlobalResolutionChanged arrives as a long.
 */
package com.tencent.qcloud.tuiplayer.core;

/**
 * Told when the VOD strategy or the global resolution changes.
 */
public interface VodPlayerListener {
    void onVodConfigChanged(LiveConfigChangeEvent event);

    void onGlobalResolutionChanged(long resolution);
}
