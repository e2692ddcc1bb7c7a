/*
 * Exposes one play session's resolution choice to a VOD player through the ProgressHolder methods.
 * getTimestamp returns the resolved preferred resolution, setTimestamp stores an auto-bitrate
 * sample, and isPreloadReady reports whether the session's start time fixes the resolution.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.model.PlaySession;

public class ResolutionProviderAdapter implements ProgressHolder {

    private final PlaySession                       playRequest;
    private final LiveConfigChangeEvent configManager;

    public ResolutionProviderAdapter(PlaySession playRequest, LiveConfigChangeEvent configManager) {
        this.playRequest = playRequest;
        this.configManager = configManager;
    }

    @Override
    public long getTimestamp() {
        // Resolved on every call, so a later global switch or new sample changes the answer.
        return configManager.resolvePreferredResolution(playRequest);
    }

    @Override
    public void setTimestamp(long timestamp) {
        configManager.updateBitrateSample(timestamp);
    }


    @Override
    public boolean isPreloadReady() {
        return configManager.hasFixedResolution(playRequest);
    }
}
