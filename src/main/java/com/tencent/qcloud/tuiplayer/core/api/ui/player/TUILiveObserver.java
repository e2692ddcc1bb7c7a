/*
 * Defines the callbacks a live player sends to observers registered through
 * ITUILivePlayer.addLiveObserver. They cover connection, video and audio playing and loading,
 * errors and warnings, resolution changes, snapshots, statistics, SEI messages, local recording,
 * stream switches, audio and video frames, and playout volume. Each callback passes the
 * ITUILivePlayer that raised it as its first argument, so one observer can serve several players
 * and tell them apart.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;

public interface TUILiveObserver extends ITUIBasePlayerObserver {

    void onConnected(ITUILivePlayer player, Bundle extraInfo);

    /**
     * firstPlay separates the first start of playback from later resumes after loading.
     */
    void onVideoPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo);

    void onAudioPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo);

    void onVideoLoading(ITUILivePlayer player, Bundle extraInfo);

    void onAudioLoading(ITUILivePlayer player, Bundle extraInfo);


    void onError(ITUILivePlayer player, int errorCode, String errorMsg, Bundle extraInfo);

    void onWarning(ITUILivePlayer player, int warningCode, String warningMsg, Bundle extraInfo);


    void onVideoResolutionChanged(ITUILivePlayer player, int width, int height);

    void onSnapshotComplete(ITUILivePlayer player, Bitmap image);

    void onStatisticsUpdate(ITUILivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics);

    /**
     * payloadType matches the value given to enableReceiveSeiMessage; data is the raw message
     * bytes.
     */
    void onReceiveSeiMessage(ITUILivePlayer player, int payloadType, byte[] data);


    /* 本地录制 **************************************************************************************************/
    /**
     * 本地录制开始
     */
    void onLocalRecordBegin(ITUILivePlayer player, int errCode, String storagePath);

    /**
     * 本地录制中
     */
    void onLocalRecording(ITUILivePlayer player, long duration, String storagePath);

    /**
     * 本地录制结束
     */
    void onLocalRecordComplete(ITUILivePlayer player, int errCode, String storagePath);

    /**
     * Reports the outcome of ITUILivePlayer.switchStream for the given url, with code giving the
     * result.
     */
    void onStreamSwitched(ITUILivePlayer player, String url, int code);


    void onPlayoutAudioFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame);

    /**
     * 当音量评估开启后，会在此回调中回调播放音量
     * @param player    播放器实例
     * @param volume    播放器的实时音量
     */
    void onPlayoutVolumeUpdate(ITUILivePlayer player, int volume);

    /**
     * Delivers each rendered video frame.
     */
    void onRenderVideoFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame);
}
