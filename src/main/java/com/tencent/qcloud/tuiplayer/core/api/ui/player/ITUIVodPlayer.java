/*
 * Declares the on-demand player: preparing and starting a TUIVideoSource, seeking, looping, rate,
 * mirroring, subtitle and audio tracks, snapshots, playback time queries, configuration and
 * resolution switching. Observers are registered with addPlayerObserver. As a VodConfigObserver,
 * the player receives configuration and global resolution changes. Per its own comments,
 * resolution queries and setBitrateIndex need playback to have started.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.tencent.liteav.txcplayer.model.TXSubtitleRenderModel;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.VodConfigObserver;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXTrackInfo;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.ui.TXSubtitleView;

import java.util.List;

public interface ITUIVodPlayer extends ITUIBasePlayer, VodConfigObserver {

    void prePlay(TUIVideoSource videoModel);

    void startPlay(TUIVideoSource videoModel);

    /**
     * Only url and name are marked non-null; mimeType carries no nullness annotation.
     */
    void addSubtitleSource(@NonNull String url, @NonNull String name, String mimeType);

    void selectTrack(int index);

    void deselectTrack(int index);

    void setSubtitleStyle(TXSubtitleRenderModel style);

    void setSubtitleView(TXSubtitleView textureView);

    void seekTo(float time);

    void setStartTime(float startTime);

    void setSurface(Surface surface);

    void setAudioPlayoutVolume(int audioPlayoutVolume);

    void setLoop(boolean loop);

    void setMirror(boolean mirror);

    boolean isLoop();

    List<TXTrackInfo> getSubtitleTrackInfo();

    List<TXTrackInfo> getAudioTrackInfo();

    void addPlayerObserver(TUIVodObserver observer);

    void removePlayerObserver(TUIVodObserver observer);

    /**
     * Rotation here is a plain int, while the live player takes a V2TXLiveRotation enum and
     * returns an int.
     */
    void setRenderRotation(int rotation);

    boolean enableHardwareDecode(boolean enableHardwareDecode);

    void setRate(float rate);

    void setToken(String token);

    /**
     * The image arrives through the listener; this method returns nothing.
     */
    void snapshot(TXLivePlayer.ITXSnapshotListener listener);

    /**
     * 获取视频总时长
     */
    float getDuration();

    /**
     * 获取视频宽度
     * @return 视频宽度
     */
    int getWidth();

    /**
     * 获取视频高度
     * @return 视频高度
     */
    int getHeight();

    /**
     * 获取播放进度
     * @return 播放进度，单位秒
     */
    float getCurrentPlayTime();

    float getCurrentPlaybackTime();

    /**
     * 获取缓冲进度
     * @return 缓冲进度，单位秒
     */
    float getPlayableDuration();

    /**
     * 获取播放缓冲时长
     * @return 播放缓冲时长，单位秒
     */
    float getBufferDuration();

    /**
     * 获取播放器配置
     * @return 播放器配置
     */
    TXVodPlayConfig getConfig();

    /**
     * 设置播放器配置
     */
    void setConfig(TXVodPlayConfig config);

    /**
     * 设置自定义参数
     * @param key   属性或参数
     * @param value 参数值
     */
    void setStringOption(String key, Object value);

    /**
     * The on-demand config callback takes the same LiveConfigChangeEvent type as the live player's
     * callback.
     */
    @Override
    void onVodConfigChanged(LiveConfigChangeEvent event);

    /**
     * 设置是否请求音频焦点
     */
    boolean setRequestAudioFocus(boolean focus);

    /**
     * 设置音频播放音量归一化
     */
    void setAudioNormalization(float volume);

    /**
     * 绑定 TRTC 实例
     */
    void attachTRTC(Object cloud);

    /**
     * 解绑 TRTC 实例
     */
    void detachTRTC();

    /**
     * Comes from VodConfigObserver and carries only a width value.
     */
    @Override
    void onGlobalResolutionChanged(long width);

    /**
     * 获取当前可切换的所有分辨率，需先播放视频
     * @return 可切换的分辨率列表
     */
    List<TUIPlayerBitrateItem> getSupportResolution();

    /**
     * 获取当前播放的分辨率，需先播放视频
     * @return 当前播放的分辨率索引
     */
    int getBitrateIndex();

    /**
     * 设置切换分辨率，需先播放视频
     * @param index 分辨率索引
     */
    void setBitrateIndex(int index);

    /**
     * 切换分辨率
     * @param speedLevel 分辨率等级
     */
    void switchResolution(long speedLevel);

}
