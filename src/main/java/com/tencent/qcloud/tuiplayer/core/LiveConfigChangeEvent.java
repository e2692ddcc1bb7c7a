/*
 * Holds the current VOD and live strategies and applies them to players. configureVodPlayer and
 * configureLivePlayer copy settings onto a player and register it as a listener. updateVodStrategy
 * and updateLiveStrategy store a new strategy and broadcast this object to the registered
 * listeners through the two dispatchers. The preferred VOD resolution is chosen by precedence: a
 * positive session start time, then a global value from switchResolution, then the source's own
 * config, then an auto-bitrate sample, then the strategy default. Samples arrive through
 * updateBitrateSample from the ResolutionProviderAdapter installed on VodPlayerCore players.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerVideoConfig;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.model.PlaySession;
import com.tencent.qcloud.tuiplayer.core.tools.PlayerConfigHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXVodPlayConfig;

public class LiveConfigChangeEvent {
    private TUIPlayerVodStrategy                                          vodStrategy;
    private TUIPlayerLiveStrategy                                         liveStrategy;
    /**
     * Field initializers run before the constructor body, so the update calls in the constructor
     * can dispatch already, to lists that are still empty.
     */
    private final VodConfigDispatcher                           vodDispatcher  = new VodConfigDispatcher();
    private final LiveConfigDispatcher                          liveDispatcher = new LiveConfigDispatcher();
    private long                                                globalResolution;
    private final LongHolder bitrateEstimator;

    {
        // -1 means no global choice. Every check uses > 0, so zero or any negative value also
        // counts as unset.
        globalResolution = -1;
    }

    public LiveConfigChangeEvent(TUIPlayerVodStrategy vodStrategy, TUIPlayerLiveStrategy liveStrategy) {
        this.updateVodStrategy(vodStrategy);
        this.updateLiveStrategy(liveStrategy);
        // Assigned after the two update calls, which do not read the estimator, so the constructor
        // order is safe as written.
        this.bitrateEstimator = new LongHolder();
    }

    public void updateVodStrategy(TUIPlayerVodStrategy strategy) {
        TUIPlayerLog.i("TUIPlayerConfigManager", "updateVodStrategy :" + strategy);

        this.vodStrategy = strategy;
        vodDispatcher.onVodConfigChanged(this);
    }

    /**
     * For example, start time 0, global -1, source preference 0, auto bitrate on and sample 921600
     * gives 921600. After switchResolution(2073600, -1), the same call gives 2073600.
     */
    public long resolvePreferredResolution(PlaySession request) {
        // @PlayRequest preferredResolution
        TUIPlaySource videoSource = request.getModel();
        // A default config stands in when the source is not a TUIVideoSource, so such sources fall
        // through using default config values.
        TUIPlayerVideoConfig videoConfig = new TUIPlayerVideoConfig();
        if (videoSource instanceof TUIVideoSource) {
            videoConfig = ((TUIVideoSource) videoSource).getVideoConfig();
        }
        if (request.getStartTime() > 0L) {
            return request.getStartTime();
        }

        // @GlobalConfig preferredResolution
        if (globalResolution > 0L) {
            return globalResolution;
        }

        // @LocalPreferredResolution
        if (videoConfig.getPreferredResolution() > 0L) {
            return videoConfig.getPreferredResolution();
        }

        // The sample is used only while auto bitrate is enabled; otherwise a stored sample is
        // skipped and the strategy default applies.
        if (vodStrategy.isEnableAutoBitrate() && bitrateEstimator.getValue() > 0L) {
            return bitrateEstimator.getValue();
        }

        //@CommonConfig preferredResolution
        return vodStrategy.getPreferredResolution();
    }

    public void updateLiveStrategy(TUIPlayerLiveStrategy strategy) {
        TUIPlayerLog.i("TUIPlayerConfigManager", "updateLiveStrategy:" + strategy);
        this.liveStrategy = strategy;

        liveDispatcher.onLiveConfigChanged(this);
    }

    public void configureLivePlayer(ITUILivePlayer player, PlaySession playRequest) {
        TUIPlaySource videoSource = playRequest.getModel();
        TUIPlayerLiveConfig mConfig = player.getConfig();

        // The player's current config is set back unchanged unless the source is a TUILiveSource
        // carrying its own config.
        TUIPlayerLiveConfig playerLiveConfig = mConfig;
        if (videoSource instanceof TUILiveSource) {
            playerLiveConfig = ((TUILiveSource) videoSource).getLiveConfig();
        }

        player.setRenderMode(liveStrategy.getRenderMode());
        player.setConfig(playerLiveConfig);
        // Registers the player for live strategy broadcasts; the dispatcher rejects duplicates, so
        // configuring the same player twice is harmless.
        addLiveConfigListener(player);
    }

    public void configureVodPlayer(ITUIVodPlayer player, PlaySession playRequest) {
        // The player's existing config is reused and modified, and a new one is created only when
        // it has none.
        TXVodPlayConfig playConfig = player.getConfig();
        if (playConfig == null) {
            playConfig = new TXVodPlayConfig();
        }
        // Progress interval
        playConfig.setProgressInterval(vodStrategy.getProgressInterval());

        // Resolution
        long resolution = resolvePreferredResolution(playRequest);
        // Same precedence as resolvePreferredResolution, evaluated once at configuration time.
        playConfig.setPreferredResolution(resolution);

        // Smooth resolution switch
        playConfig.setSmoothSwitchBitrate(true);

        TUIPlaySource videoSource = playRequest.getModel();
        TUIPlayerVideoConfig videoConfig = new TUIPlayerVideoConfig();
        // Local configuration
        if (videoSource instanceof TUIVideoSource) {
            videoConfig = ((TUIVideoSource) videoSource).getVideoConfig();
        }

        // Buffer cache size
        if (vodStrategy.getMaxBufferSize() > 0) {
            // A non-positive strategy value leaves the config's own buffer size untouched.
            playConfig.setMaxBufferSize(vodStrategy.getMaxBufferSize());
        }

        // Preload buffer size
        if (videoConfig.getPreloadBufferSizeInMB() > 0) {
            // A positive per-source preload size wins over the strategy's value.
            playConfig.setMaxPreloadSize(videoConfig.getPreloadBufferSizeInMB());
        } else {
            playConfig.setMaxPreloadSize(vodStrategy.getPreloadBufferSizeInMB());
        }

        // Resolution switching mode: -1 selects automatic bitrate
        if (canAutoSwitchBitrate(playRequest, videoConfig)) {
            // canAutoSwitchBitrate holds exactly when no override applies and auto bitrate is on
            // with no sample yet.
            player.setBitrateIndex(-1);
        }

        //Media type
        playConfig.setMediaType(vodStrategy.getMediaType());
        playConfig.setEnableAccurateSeek(vodStrategy.isEnableAccurateSeek());

        PlayerConfigHelper.addSdkVersionToConfig(playConfig);

        // Only VodPlayerCore players get super-resolution and the adapter, which lets them read
        // the resolved resolution and report samples later.
        if (player instanceof VodPlayerCore) {
            ((VodPlayerCore) player).setSuperResolutionMode(vodStrategy.getSuperResolutionMode());
            ((VodPlayerCore) player).setPlayerStateListener(new ResolutionProviderAdapter(playRequest, this));
        }

        // The config is applied after every field above is filled in.
        player.setConfig(playConfig);
        player.setAudioNormalization(vodStrategy.getAudioNormalization());
        player.setRenderMode(vodStrategy.getRenderMode());
        // Registers the player for global resolution and strategy broadcasts; duplicates are
        // ignored.
        addVodConfigListener(player);
        TUIPlayerLog.i("TUIPlayerConfigManager", "configVodPlayer setResolution :" + resolution);
    }

    // Add VOD player configuration listener
    public void addVodConfigListener(VodPlayerListener listener) {
        vodDispatcher.addListener(listener);
    }

    // Clear VOD player configuration listeners
    public void clearVodConfigListeners() {
        vodDispatcher.clearListeners();
    }

    public TUIPlayerVodStrategy getVodStrategy() {
        return vodStrategy;
    }

    // Add Live player configuration listener
    public void addLiveConfigListener(LiveConfigObserver listener) {
        liveDispatcher.addListener(listener);
    }

    // Clear Live player configuration listeners
    public void clearLiveConfigListeners() {
        liveDispatcher.clearListeners();
    }

    public TUIPlayerLiveStrategy getLiveStrategy() {
        return liveStrategy;
    }

    public boolean canAutoSwitchBitrate(PlaySession playRequest, TUIPlayerVideoConfig videoSource) {
        // Mirrors resolvePreferredResolution: every earlier source must be unset, auto bitrate on,
        // and the sample still non-positive.
        return playRequest.getStartTime() <= 0L && globalResolution <= 0 && videoSource.getPreferredResolution() <= 0 && vodStrategy.isEnableAutoBitrate() && bitrateEstimator.getValue() <= 0;
    }

    public void updateBitrateSample(long timestamp) {
        // Disabled auto bitrate or a non-positive sample leaves the last positive value in place.
        if (vodStrategy.isEnableAutoBitrate() && timestamp > 0) {
            bitrateEstimator.setValue(timestamp);
        }
    }

    public boolean hasFixedResolution(PlaySession playRequest) {
        // Only a positive session start time counts as fixed; a global or per-source resolution
        // does not.
        return playRequest.getStartTime() > 0L;
    }

    public boolean switchResolution(long resolution, int switchType) {
        TUIPlayerLog.v("TUIPlayerConfigManager", "switchResolution:" + resolution + ",switchType:" + switchType);

        boolean isGlobalSwitch;
        // switchType -1 means a global switch
        if (switchType == -1) {
            // Storing a non-positive value here clears the global override, since
            // resolvePreferredResolution only uses positive values.
            globalResolution = resolution;
            vodDispatcher.onGlobalResolutionChanged(resolution);
            isGlobalSwitch = true;
            TUIPlayerLog.v("TUIPlayerConfigManager", "global resolution changed:" + resolution);
        } else {
            // Any switchType other than -1 changes no state and makes the method return false.
            TUIPlayerLog.v("TUIPlayerConfigManager", "configManager switchResolution met a no global switchType:" + resolution + ",switchType:" + switchType);
            isGlobalSwitch = false;
        }
        return isGlobalSwitch;
    }
}
