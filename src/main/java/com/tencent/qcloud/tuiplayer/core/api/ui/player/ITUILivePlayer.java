/*
 * Extends the shared player controls with live-stream operations: preparing and starting a
 * TUILiveSource, observer registration, switching streams, SEI messages, volume, snapshots and
 * local recording. The player also holds its own TUIPlayerLiveConfig through setConfig and
 * getConfig. As a LiveConfigObserver, it receives configuration changes as LiveConfigChangeEvent
 * objects.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.LiveConfigObserver;

import java.util.ArrayList;

public interface ITUILivePlayer extends ITUIBasePlayer, LiveConfigObserver {

    void prePlay(TUILiveSource videoModel);

    void startPlay(TUILiveSource videoModel);

    void addLiveObserver(TUILiveObserver observer);

    void removeLiveObserver(TUILiveObserver observer);

    void showDebugView(boolean showDebugInfo);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int enableVolumeEvaluation(int intervalMs);

    int setPlayoutVolume(int volume);

    /**
     * Key and value are untyped, so any check of the pair is left to implementations.
     */
    int setProperty(String key, Object value);

    int snapshot();

    int switchStream(TUILiveSource videoModel);

    int enableReceiveSeiMessage(boolean enable, int payloadType);

    /**
     * Recording is ended with stopLocalRecording; TUILiveObserver declares begin, in-progress and
     * complete callbacks that report errCode and storagePath.
     */
    int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params);

    void stopLocalRecording();

    void setConfig(TUIPlayerLiveConfig config);

    TUIPlayerLiveConfig getConfig();

    ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList();

    @Override
    void onLiveConfigChanged(LiveConfigChangeEvent event);
}
