/*
 * Declares the VOD player calls as pairs of default methods that delegate to each other, so an
 * implementation overrides one name per pair and inherits the other. attach and detach come from
 * PlayerStatsAware and are paired with setPlayerStatusListener and runPendingAction. destroy is
 * paired with rewindToStart, and setSuperResolutionMode is the only abstract method.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.common.VideoStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.model.PlaybackRecord;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatsAware;

/**
 * The engine-side calls on a VOD player. The player and its delegate name some of them
 * differently; each name falls back to the other, and each class writes one of the two.
 */
public interface VodPlayerCore extends PlayerStatsAware {
    void setSuperResolutionMode(int mode);

    /**
     * Example: a class that overrides getPlayerCommonInfo to return TUI_VIDEO_STATUS_PLAYING gets
     * the same value from getStatus through this default.
     */
    default VideoStatus getStatus() {
        return getPlayerCommonInfo();
    }

    default VideoStatus getPlayerCommonInfo() {
        return getStatus();
    }

    default PlaybackRecord getPlaybackRecord() {
        return getPlayerModel();
    }

    default PlaybackRecord getPlayerModel() {
        return getPlaybackRecord();
    }

    /**
     * setPlayerStateListener and setResolutionSwitcher take the same ProgressHolder, so either
     * name registers it with the one override.
     */
    default void setPlayerStateListener(ProgressHolder holder) {
        setResolutionSwitcher(holder);
    }

    default void setResolutionSwitcher(ProgressHolder holder) {
        setPlayerStateListener(holder);
    }

    default void setFileVideoInfo(TUIFileVideoInfo info) {
        onFileVideoInfoReceived(info);
    }

    default void onFileVideoInfoReceived(TUIFileVideoInfo info) {
        setFileVideoInfo(info);
    }

    /**
     * Bridges the PlayerStatsAware attach to setPlayerStatusListener, so a listener given under
     * either name reaches the same override.
     */
    default void setPlayerStatusListener(PlayerStatisticsListener listener) {
        attach(listener);
    }

    @Override
    default void attach(PlayerStatisticsListener listener) {
        setPlayerStatusListener(listener);
    }

    /**
     * runPendingAction and detach are one operation under two names, so prepareForBinding ends in
     * whichever of the two the class implements.
     */
    default void runPendingAction() {
        detach();
    }

    @Override
    default void detach() {
        runPendingAction();
    }

    /** Called once a view and controller are bound: actions waiting for that now run. */
    default void prepareForBinding() {
        runPendingAction();
    }

    /**
     * rewindToStart and destroy share one implementation, so a class that overrides only destroy
     * runs that same code for rewindToStart.
     */
    default void rewindToStart() {
        destroy();
    }

    @Override
    default void destroy() {
        rewindToStart();
    }
}
