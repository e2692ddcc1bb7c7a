/*
 * Wraps one VodPlayerImpl built from the given Context and forwards each call to it. Most calls
 * first write a verbose log line with the delegate's hash code, so entries can be matched to one
 * instance. Several interface methods land on impl methods with other names: destroy rewinds to
 * the start, and setFileVideoInfo feeds onFileVideoInfoReceived. Likewise attach and
 * setPlayerStateListener install listeners, and detach runs a pending action. Because it
 * implements VodPlayerCore, PreRenderManager can pass it preloaded file video info before prePlay.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.tencent.liteav.txcplayer.model.TXSubtitleRenderModel;
import com.tencent.qcloud.tuiplayer.core.api.common.VideoStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.engine.ITUIPlayerReuseHandler;
import com.tencent.qcloud.tuiplayer.core.model.PlaybackRecord;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXTrackInfo;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.ui.TXSubtitleView;

import java.util.List;

public class TUIVodPlayerDelegate implements ITUIVodPlayer, ITUIPlayer,
        ITUIPlayerReuseHandler, VodPlayerCore {
    /**
     * The only state; it is final, so every call on this delegate reaches the same underlying
     * player for its whole life.
     */
    private final VodPlayerImpl playerImpl;

    /**
     * Each delegate builds its own impl from the Context, so no impl is shared between delegates.
     */
    public TUIVodPlayerDelegate(Context context) {
        this.playerImpl = new VodPlayerImpl(context);
    }

    /**
     * Forwarded calls log before delegating, so the request appears in the log even if the wrapped
     * call throws; the mode is passed unchecked.
     */
    @Override
    public void setSuperResolutionMode(int mode) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setSRMode, srMode:" + mode + ", player:" + hashCode());
        playerImpl.setSuperResolutionMode(mode);
    }


    @Override
    public void addPlayerObserver(TUIVodObserver observer) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target addPlayerObserver, observer:" + observer + ", player:" + hashCode());
        playerImpl.addPlayerObserver(observer);
    }

    @Override
    public void addSubtitleSource(@NonNull String url, @NonNull String name, String mimeType) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target addSubtitleSource:" + url + ", player:" + hashCode());
        playerImpl.addSubtitleSource(url, name, mimeType);
    }

    /**
     * Typed as Object and passed through, so the delegate places no type requirement on trtcCloud.
     */
    @Override
    public void attachTRTC(Object trtcCloud) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target attachTRTC:" + trtcCloud + ", player:" + hashCode());
        playerImpl.attachTRTC(trtcCloud);
    }

    /**
     * destroy forwards to rewindToStart, not to a release call, and its log line reads
     * clearShadowState, which is the text to search for.
     */
    @Override
    public void destroy() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target clearShadowState, player:" + hashCode());
        playerImpl.rewindToStart();
    }

    @Override
    public void deselectTrack(int index) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target deselectTrack:" + index + ", player:" + hashCode());
        playerImpl.deselectTrack(index);
    }

    @Override
    public void detachTRTC() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target detachTRTC, player:" + hashCode());
        playerImpl.detachTRTC();
    }

    @Override
    public boolean enableHardwareDecode(boolean enable) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target enableHardwareDecode:" + enable + ", player:" + hashCode());
        return playerImpl.enableHardwareDecode(enable);
    }

    @Override
    public List<TXTrackInfo> getAudioTrackInfo() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getAudioTrackInfo, player:" + hashCode());
        return playerImpl.getAudioTrackInfo();
    }

    @Override
    public int getBitrateIndex() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getBitrateIndex, player:" + hashCode());
        return playerImpl.getBitrateIndex();
    }

    @Override
    public float getBufferDuration() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getBufferDuration, player:" + hashCode());
        return playerImpl.getBufferDuration();
    }

    /**
     * Getters log on every call too, so polled values such as play time or buffer duration add a
     * log line each time they are read.
     */
    @Override
    public float getCurrentPlayTime() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getCurrentPlayTime, player:" + hashCode());
        return playerImpl.getCurrentPlayTime();
    }

    @Override
    public float getCurrentPlaybackTime() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getCurrentPlaybackTime, player:" + hashCode());
        return playerImpl.getCurrentPlaybackTime();
    }

    @Override
    public float getDuration() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getDuration, player:" + hashCode());
        return playerImpl.getDuration();
    }

    /**
     * Width and height come from the impl on each call; nothing is cached in the delegate.
     */
    @Override
    public int getHeight() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getHeight, player:" + hashCode());
        return playerImpl.getHeight();
    }

    @Override
    public float getPlayableDuration() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getPlayableDuration, player:" + hashCode());
        return playerImpl.getPlayableDuration();
    }

    @Override
    public int getRenderMode() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getRenderMode, player:" + hashCode());
        return playerImpl.getRenderMode();
    }


    @Override
    public List<TXTrackInfo> getSubtitleTrackInfo() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getSubtitleTrackInfo, player:" + hashCode());
        return playerImpl.getSubtitleTrackInfo();
    }

    /**
     * Returns the list the impl produces; the delegate neither copies nor filters it.
     */
    @Override
    public List<TUIPlayerBitrateItem> getSupportResolution() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getSupportResolution, player:" + hashCode());
        return playerImpl.getSupportResolution();
    }

    @Override
    public int getWidth() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target getWidth, player:" + hashCode());
        return playerImpl.getWidth();
    }

    @Override
    public boolean isLoop() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target isLoop, player:" + hashCode());
        return playerImpl.isLoop();
    }

    @Override
    public boolean isPlaying() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target isPlaying, player:" + hashCode());
        return playerImpl.isPlaying();
    }

    @Override
    public void pause() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target pause, player:" + hashCode());
        playerImpl.pause();
    }

    /**
     * This is the call PreRenderManager makes for neighbouring items; startPlay below is the one
     * for normal playback of a source.
     */
    @Override
    public void prePlay(TUIVideoSource videoSource) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target prePlay, player:" + hashCode());
        playerImpl.prePlay(videoSource);
    }

    @Override
    public void removePlayerObserver(TUIVodObserver observer) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target removePlayerObserver, observer:" + observer + ", player:" + hashCode());
        playerImpl.removePlayerObserver(observer);
    }

    @Override
    public void resetPlayer() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target resetPlayer, player:" + hashCode());
        playerImpl.resetPlayer();
    }

    @Override
    public void resumePlay() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target resumePlay, player:" + hashCode());
        playerImpl.resumePlay();
    }

    @Override
    public void seekTo(float time) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target seekTo,time:" + time + ", player:" + hashCode());
        playerImpl.seekTo(time);
    }

    @Override
    public void selectTrack(int index) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target selectTrack:" + index + ", player:" + hashCode());
        playerImpl.selectTrack(index);
    }

    /**
     * This call and setSubtitleStyle log without the hash code, so their lines can't be tied to an
     * instance from the log alone.
     */
    @Override
    public void setAudioNormalization(float value) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setAudioNormalization, value: " + value);
        playerImpl.setAudioNormalization(value);
    }

    @Override
    public void setAudioPlayoutVolume(int value) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setAudioPlayoutVolume:" + value + ", player:" + hashCode());
        playerImpl.setAudioPlayoutVolume(value);
    }

    /**
     * The index, like the rate, render mode and rotation below, is not range-checked here.
     */
    @Override
    public void setBitrateIndex(int index) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setBitrateIndex index:" + index + ", player:" + hashCode());
        playerImpl.setBitrateIndex(index);
    }

    @Override
    public void setConfig(TXVodPlayConfig config) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setConfig, config:" + config + ", player:" + hashCode());
        playerImpl.setConfig(config);
    }

    /**
     * setDisplayView and setSurface are independent forwards; the delegate keeps no record of
     * which output is active.
     */
    @Override
    public void setDisplayView(TUIVideoRenderView view) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setDisplayView:" + view + ", player:" + hashCode());
        playerImpl.setDisplayView(view);
    }

    @Override
    public void setLoop(boolean loop) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setLoop isLoop:" + loop + ", player:" + hashCode());
        playerImpl.setLoop(loop);
    }

    @Override
    public void setMirror(boolean isMirror) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setMirror:" + isMirror + ", player:" + hashCode());
        playerImpl.setMirror(isMirror);

    }

    @Override
    public void setMute(boolean mute) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setMute:" + mute + ", player:" + hashCode());
        playerImpl.setMute(mute);

    }

    @Override
    public void setRate(float rate) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setRate:" + rate + ", player:" + hashCode());
        playerImpl.setRate(rate);
    }


    @Override
    public void setRenderMode(int renderMode) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setRenderMode, renderMode:" + renderMode + ", player:" + hashCode());
        playerImpl.setRenderMode(renderMode);
    }

    @Override
    public void setRenderRotation(int rotation) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setRenderRotation:" + rotation + ", player:" + hashCode());
        playerImpl.setRenderRotation(rotation);
    }

    @Override
    public boolean setRequestAudioFocus(boolean focus) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setRequestAudioFocus:" + focus + ", player:" + hashCode());
        return playerImpl.setRequestAudioFocus(focus);
    }

    @Override
    public void setStartTime(float startTime) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setStartTime, startTime:" + startTime + ", player:" + hashCode());
        playerImpl.setStartTime(startTime);
    }

    /**
     * Only the fact of the call is logged; the key and value go to the impl without being logged.
     */
    @Override
    public void setStringOption(String key, Object value) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setStringOption, player:" + hashCode());
        playerImpl.setStringOption(key, value);
    }

    @Override
    public void setSubtitleStyle(TXSubtitleRenderModel renderModel) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setSubtitleStyle, renderModel: " + renderModel);
        playerImpl.setSubtitleStyle(renderModel);

    }

    @Override
    public void setSubtitleView(TXSubtitleView view) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setSubtitleView, player:" + hashCode());
        playerImpl.setSubtitleView(view);
    }

    @Override
    public void setSurface(Surface surface) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setSurface, player:" + hashCode());
        playerImpl.setSurface(surface);
    }

    /**
     * The token value is kept out of the log line.
     */
    @Override
    public void setToken(String token) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setToken, player:" + hashCode());
        playerImpl.setToken(token);
    }

    /**
     * The listener type comes from TXLivePlayer even though this is a vod player, and it is passed
     * through unchanged.
     */
    @Override
    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target snapshot, player:" + hashCode());
        playerImpl.snapshot(listener);
    }

    @Override
    public void startPlay(TUIVideoSource data) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target startPlay model:" + data + ", player:" + hashCode());
        playerImpl.startPlay(data);
    }

    /**
     * Passes the clear-last-image flag through; the no-argument stop further down is a separate
     * overload that forwards to playerImpl.stop().
     */
    @Override
    public void stop(boolean isNeedClear) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target stop, needClearLastImg:" + isNeedClear + ", player:" + hashCode());
        playerImpl.stop(isNeedClear);
    }

    /**
     * This is the per-player switch; onGlobalResolutionChanged below forwards to a different impl
     * method and writes no log.
     */
    @Override
    public void switchResolution(long resolution) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target switchResolution, resolution:" + resolution + ", player:" + hashCode());
        playerImpl.switchResolution(resolution);
    }


    /**
     * The log text says setPreloadFileInfo while the info goes to onFileVideoInfoReceived.
     * PreRenderManager calls this before prePlay when the PlaySession already holds file video
     * info.
     */
    @Override
    public void setFileVideoInfo(TUIFileVideoInfo preloadFileVideoInfo) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setPreloadFileInfo, info:" + preloadFileVideoInfo + ", player:" + hashCode());
        playerImpl.onFileVideoInfoReceived(preloadFileVideoInfo);
    }

    @Override
    public void onGlobalResolutionChanged(long resolution) {
        playerImpl.onGlobalResolutionChanged(resolution);
    }

    @Override
    public void stop() {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target default stop, player:" + hashCode());
        playerImpl.stop();
    }

    /**
     * The statistics listener is installed on the impl as its player status listener; the log line
     * reads setNetStatusHolder.
     */
    @Override
    public void attach(PlayerStatisticsListener playerStatisticsHolder) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setNetStatusHolder, player:" + hashCode());
        playerImpl.setPlayerStatusListener(playerStatisticsHolder);
    }

    /**
     * The ProgressHolder is passed to the impl's setResolutionSwitcher; log searches should use
     * setResolutionSelector.
     */
    @Override
    public void setPlayerStateListener(ProgressHolder progressHolder) {
        TUIPlayerLog.v("TUIVodPlayerDelegate", "target setResolutionSelector, player:" + hashCode());
        playerImpl.setResolutionSwitcher(progressHolder);
    }

    /**
     * detach only runs the impl's pending action and writes no log line.
     */
    @Override
    public void detach() {
        playerImpl.runPendingAction();
    }

    /**
     * This and getPlayerCommonInfo return the impl's PlaybackRecord and VideoStatus directly and
     * write no log line.
     */
    @Override
    public PlaybackRecord getPlayerModel() {
        return playerImpl.getPlaybackRecord();
    }


    @Override
    public VideoStatus getPlayerCommonInfo() {
        return playerImpl.getStatus();
    }

    /**
     * Config change events go to the impl without logging.
     */
    @Override
    public void onVodConfigChanged(LiveConfigChangeEvent VodConfig) {
        playerImpl.onVodConfigChanged(VodConfig);
    }

    @Override
    public TXVodPlayConfig getConfig() {
        return playerImpl.getConfig();
    }


}
