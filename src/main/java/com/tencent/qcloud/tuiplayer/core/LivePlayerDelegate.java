/*
 * Wraps a V2TXLivePlayer as an ITUILivePlayer and keeps its own LiveStatus, updated both by its
 * public calls and by the engine's observer callbacks. Calls such as prePlay, startPlay,
 * resumePlay and stop drive the engine through playSource and stop(boolean). Engine events arrive
 * on the V2TXLivePlayerObserver overrides, which update the status and forward the event to a
 * LiveObserverDispatcher. Flags carry requests across that gap: a pre-played source is paused in
 * onConnected, a start asked for while connecting resumes there, and a mute asked for before
 * playback is applied in onVideoPlaying. It also binds a TUIVideoRenderView, mirroring fill mode
 * and video size onto it.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuiplayer.core.api.common.LiveStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerLiveConfig;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.engine.ITUIPlayerReuseHandler;
import com.tencent.qcloud.tuiplayer.core.player.LiveObserverDispatcher;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatsAware;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * Acts as its own engine observer, so every engine callback below runs on this instance. It is
 * also the reuse handler for the render view it binds and a sink for live config changes.
 */
public class LivePlayerDelegate extends V2TXLivePlayerObserver implements ITUILivePlayer,
        ITUIPlayerReuseHandler, LiveConfigObserver, PlayerStatsAware {
    private final static String TAG = "TUILivePlayerDelegate";

    /**
     * Lifecycle state read by prePlay, startPlay, resumePlay and setMute to pick a branch. It is
     * written by setStatus and updateStatus from both public calls and engine callbacks.
     */
    private LiveStatus mStatus = LiveStatus.TUI_LIVE_STATUS_IDLE;
    private final V2TXLivePlayer mPlayer;
    /**
     * Source currently loaded, or null after resetPlayer. startPlay and prePlay compare new
     * sources against it, and the callbacks use its URL for logging.
     */
    private TUILiveSource mModel;
    private final LiveObserverDispatcher mLiveObservers = new LiveObserverDispatcher();
    private TUIPlayerLiveConfig mPlayerConfig;

    // 渲染缓存相关变量
    private TUIVideoRenderView mDisplayView;
    // 是否暂停
    private boolean mNeedToPause = false;
    // 预备Mute状态
    private Boolean mPendingMute = null;

    // 渲染缓存相关变量
    private int mVideoWidth;
    /**
     * Last resolution reported by onVideoResolutionChanged, pushed to the bound view by
     * applyVideoSize.
     */
    private int mVideoHeight;
    /**
     * Single source of truth for render mode; getRenderMode and onLiveConfigChanged derive the
     * integer mode from it through fillModeToRenderMode.
     */
    private V2TXLiveDef.V2TXLiveFillMode mRenderFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;

    /**
     * Time of the latest start or resume, used only to log playCost on each rendered frame; stop
     * sets it to 0.
     */
    private long mStartTime;
    /**
     * Set when a start is requested while the engine is still in START. onConnected then resumes
     * audio and video and clears it, unless mNeedToPause takes priority.
     */
    private boolean mStartOnPrepare;
    private PlayerStatisticsListener mPlayerStatisticsListener;

    public LivePlayerDelegate(Context context) {
        // The engine instance is created once and never replaced. resetPlayer returns it to an
        // idle state for reuse instead of building a new player.
        mPlayer = new V2TXLivePlayerImpl(context);
        mPlayer.setObserver(this);

        // 设定默认的Live Config
        mPlayerConfig = new TUIPlayerLiveConfig();
        // Going through setConfig, not just the field, pushes the default cache min and max times
        // into the engine at construction.
        setConfig(mPlayerConfig);
    }

    @Override
    public void addLiveObserver(TUILiveObserver observer) {
        mLiveObservers.addObserver(observer);
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        TUIPlayerLog.v(TAG, "called enableReceiveSeiMessage enable:" + enable
                + ",payloadType:" + payloadType + ", player:" + hashCode());
        return mPlayer.enableReceiveSeiMessage(enable, payloadType);
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        TUIPlayerLog.v(TAG, "called enableVolumeEvaluation,value:" + intervalMs + ",player:" + hashCode());
        return mPlayer.enableVolumeEvaluation(intervalMs);
    }

    @Override
    public ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList() {
        ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> list = mPlayer.getStreamList();
        TUIPlayerLog.v(TAG, "called getStreamList,data:" + list + ",player:" + hashCode());
        return list;
    }

    @Override
    public boolean isPlaying() {
        TUIPlayerLog.v(TAG, "called isPlaying,mStatus:" + mStatus + " player:" + hashCode());
        // Reflects only the tracked status, not the engine. Any later LOADING transition, such as
        // onWarning or a volume update, makes this false until the next playing callback.
        return mStatus == LiveStatus.TUI_LIVE_STATUS_PLAYING;
    }

    @Override
    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onAudioLoading,des:" + extraInfo + ",source:" + source);
        // Moving to LOADING also means a setMute call from now on is stored as pending instead of
        // applied at once.
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onAudioLoading(this, extraInfo);
    }

    @Override
    public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onAudioPlaying,des:" + extraInfo + ",source:" + source);
        setStatus(LiveStatus.TUI_LIVE_STATUS_PLAYING);
        mLiveObservers.onAudioPlaying(this, firstPlay, extraInfo);
    }

    @Override
    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onConnected,des:" + extraInfo + ",source:" + source);
        // updateStatus with CONNECT notifies observers of onConnected with the engine's extraInfo
        // before either deferred action below runs. A pre-played source therefore reports
        // connected first and paused second.
        updateStatus(LiveStatus.TUI_LIVE_STATUS_CONNECT, extraInfo);
        // A pending pause wins over a pending start. If prePlay armed mNeedToPause and startPlay
        // later armed mStartOnPrepare, startPlay would already have cleared mNeedToPause, so only
        // one branch applies.
        if (mNeedToPause) {
            TUIPlayerLog.v(TAG, "needToPause target, source:" + source);
            mPlayer.pauseAudio();
            mPlayer.pauseVideo();
            mNeedToPause = false;
            // PAUSED makes updateStatus notify observers with onPlayPause.
            setStatus(LiveStatus.TUI_LIVE_STATUS_PAUSED);
        } else if (mStartOnPrepare) {
            TUIPlayerLog.v(TAG, "mStartOnPrepare target, source:" + source);
            mPlayer.resumeVideo();
            mPlayer.resumeAudio();
            // PLAYING is set directly here, ahead of the engine's own onVideoPlaying callback.
            setStatus(LiveStatus.TUI_LIVE_STATUS_PLAYING);
            mStartOnPrepare = false;
        }
    }

    @Override
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,des:" + extraInfo + ",source:" + source);
        // Errors are forwarded only; the tracked status is left as it was.
        mLiveObservers.onError(this, code, msg, extraInfo);
    }

    @Override
    public void onLiveConfigChanged(LiveConfigChangeEvent event) {
        // The current mode is derived from mRenderFillMode, so Fit compares as 1 and any other
        // fill mode as 0. setRenderMode runs only when the strategy's mode differs.
        int oldRenderMode = fillModeToRenderMode(mRenderFillMode);
        int newRenderMode = event.getLiveStrategy().getRenderMode();
        if (oldRenderMode != newRenderMode) {
            setRenderMode(newRenderMode);
        }
    }

    @Override
    public void onLocalRecordBegin(V2TXLivePlayer player, int errCode, String storagePath) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecordComplete,code:" + errCode
                + "storagePath" + storagePath + ",source" + (mModel == null ? "" : mModel.getUrl()));
        // Recording, audio frame and volume callbacks all move the status to LOADING. As a result,
        // a setMute during recording or volume evaluation is deferred until the next
        // onVideoPlaying.
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onLocalRecordBegin(this, errCode, storagePath);
    }

    @Override
    public void onLocalRecordComplete(V2TXLivePlayer player, int errCode, String storagePath) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecordComplete,code:" + errCode
                + "storagePath" + storagePath + ",source" + (mModel == null ? "" : mModel.getUrl()));
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onLocalRecordComplete(this, errCode, storagePath);
    }

    @Override
    public void onLocalRecording(V2TXLivePlayer player, long durationMs, String storagePath) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onLocalRecording,durationMs:" + durationMs
                + "storagePath" + storagePath + ",source" + (mModel == null ? "" : mModel.getUrl()));
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onLocalRecording(this, durationMs, storagePath);
    }

    @Override
    public void onPlayoutAudioFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onPlayoutAudioFrame,"
                + " source:" + (mModel == null ? "" : mModel.getUrl()));
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onPlayoutAudioFrame(this, audioFrame);
    }

    @Override
    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onPlayoutVolumeUpdate,volume:" + volume
                + ",source:" + (mModel == null ? "" : mModel.getUrl()));
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onPlayoutVolumeUpdate(this, volume);
    }

    @Override
    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,payloadType:" + payloadType
                + ",data:" + new String(data) + ",source:" + source);
        mLiveObservers.onReceiveSeiMessage(this, payloadType, data);
    }

    @Override
    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        // Elapsed time since the last playSource, resumePlay or startPlay; after stop, mStartTime
        // is 0 so the value is the raw current time.
        TUIPlayerLog.v(TAG, "playCost:" + (System.currentTimeMillis() - mStartTime) + ",source:" + source);
        mLiveObservers.onRenderVideoFrame(this, frame);
    }

    @Override
    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        if (mPlayerStatisticsListener != null) {
            // The listener receives the current model together with a Bundle built by
            // statisticsToBundle, while observers get the raw statistics object.
            mPlayerStatisticsListener.notifyNetStatus(mModel, statisticsToBundle(statistics));
        }
        mLiveObservers.onStatisticsUpdate(this, statistics);
    }

    @Override
    public void onStreamSwitched(V2TXLivePlayer player, String URL, int code) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onStreamSwitched,code:" + code
                + ",url:" + URL + ",source:" + (mModel == null ? "" : mModel.getUrl()));
        mLiveObservers.onStreamSwitched(this, URL, code);
    }

    @Override
    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoLoading,des:" + extraInfo + ",source:" + source);
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onVideoLoading(this, extraInfo);
    }

    @Override
    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoPlaying,des:" + extraInfo + ",source:" + source);
        setStatus(LiveStatus.TUI_LIVE_STATUS_PLAYING);
        // Applies a mute stored by setMute while the status was at or before LOADING. For example,
        // setMute(true) during LOADING stores true; here pauseAudio runs and the field returns to
        // null so it fires once.
        if (mPendingMute != null) {
            if (mPendingMute) {
                mPlayer.pauseAudio();
            } else {
                mPlayer.resumeAudio();
            }
            mPendingMute = null;
        }
        mLiveObservers.onVideoPlaying(this, firstPlay, extraInfo);
    }

    @Override
    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onVideoResolutionChanged,width:" + width
                + ",height:" + height + ",source:" + (mModel == null ? "" : mModel.getUrl()));
        // The size is cached even when no view is bound, but this callback is the only place that
        // pushes it to a view.
        mVideoWidth = width;
        mVideoHeight = height;
        applyVideoSize();
        mLiveObservers.onVideoResolutionChanged(this, width, height);
    }

    @Override
    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
        final String source = (mModel == null) ? "" : mModel.getUrl();
        TUIPlayerLog.v(TAG, "onLivePlayEvent,event:onWarning,des:" + extraInfo + ",source:" + source);
        setStatus(LiveStatus.TUI_LIVE_STATUS_LOADING);
        mLiveObservers.onWarning(this, code, msg, extraInfo);
    }

    @Override
    public void pause() {
        TUIPlayerLog.v(TAG, "called pause, player:" + hashCode());
        // Status is set before the engine calls, so observers get onPlayPause before audio and
        // video are actually paused.
        setStatus(LiveStatus.TUI_LIVE_STATUS_PAUSED);
        mPlayer.pauseAudio();
        mPlayer.pauseVideo();
    }

    @Override
    public void prePlay(TUILiveSource model) {
        if (model == null) {
            return;
        }
        // no need to prePlay the same source again, unless the player is idle or stopped
        if (StrategyHelper.isSameLiveSource(model, mModel) && !isIdleOrStopped()) {
            TUIPlayerLog.v(TAG, "prePlay already target, jump prePlay");
            return;
        }
        // preStart true makes playSource arm mNeedToPause and mute, so the stream connects and
        // then pauses in onConnected.
        playSource(model, true);
    }

    /**
     * reset player
     * like new one, idle status
     */
    @Override
    public void resetPlayer() {
        // Stops without recycling the view, so observers still receive onPlayStop before
        // clearObservers removes them. The view is detached by hand just below.
        stop(false);
        onRecycle();
        // Runs while the status is STOPPED. Whether this resumes audio now or is stored as pending
        // depends on where STOPPED sits in LiveStatus's declaration order.
        setMute(false);
        mNeedToPause = false;
        mDisplayView = null;
        // Both render view overloads are cleared so neither a TextureView nor a TXCloudVideoView
        // stays attached to the engine.
        mPlayer.setRenderView((TextureView)null);
        mPlayer.setRenderView((TXCloudVideoView) null);
        mLiveObservers.clearObservers();
        mModel = null;
        // Lets the statistics listener release this player; mPlayerStatisticsListener itself is
        // left as it is.
        if (mPlayerStatisticsListener != null){
            mPlayerStatisticsListener.detach();
        }
        // IDLE triggers no observer callback, and observers have been cleared anyway.
        setStatus(LiveStatus.TUI_LIVE_STATUS_IDLE);
    }

    @Override
    public void resumePlay() {
        TUIPlayerLog.v(TAG, "called resumePlay");
        if (mModel == null) {
            return;
        }
        // An idle or stopped player must restart the stream, so this goes through playSource with
        // preStart false.
        if (isIdleOrStopped()) {
            playSource(mModel, false);
        } else if (mStatus == LiveStatus.TUI_LIVE_STATUS_START) {
            // still connecting, onConnected will resume playback
            mStartTime = System.currentTimeMillis();
            mStartOnPrepare = true;
            mNeedToPause = false;
        } else {
            // For CONNECT, PLAYING, PAUSED or LOADING, the engine is already connected, so
            // resuming audio and video in place is enough.
            mStartTime = System.currentTimeMillis();
            mPlayer.resumeVideo();
            mPlayer.resumeAudio();
            setStatus(LiveStatus.TUI_LIVE_STATUS_PLAYING);
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void setConfig(TUIPlayerLiveConfig config) {
        TUIPlayerLog.v(TAG, "called setConfig:" + config);
        mPlayerConfig = config;
        // Only cache times are pushed to the engine; the rest of the config is just stored for
        // getConfig.
        mPlayer.setCacheParams(config.getCacheMinTime(), config.getCacheMaxTime());
    }

    @Override
    public void setDisplayView(TUIVideoRenderView renderView) {
        TUIPlayerLog.v(TAG, "called setDisplayView:" + renderView);
        if (renderView != null) {
            // Rebinding the same live view re-runs bindRenderView without resetting its render
            // mode. A recycled or different view is adopted and first given the current mode.
            if (mDisplayView == renderView && !mDisplayView.isRecycled()) {
                TUIPlayerLog.v(TAG, "called setDisplayView conflict");
                bindRenderView(mDisplayView);
            } else {
                mDisplayView = renderView;
                mDisplayView.setRenderMode(fillModeToRenderMode(mRenderFillMode));
                bindRenderView(mDisplayView);
            }
        } else {
            // Passing null only unbinds the engine's TXCloudVideoView and drops the reference. The
            // view is not recycled here; stop does that before calling in.
            mPlayer.setRenderView((TXCloudVideoView) null);
            mDisplayView = null;
        }
    }

    @Override
    public void setMute(boolean mute) {
        TUIPlayerLog.v(TAG, "called setMute:" + mute);
        // Relies on LiveStatus declaration order: any status declared at or before LOADING stores
        // the request for onVideoPlaying. Later statuses apply it to the engine at once.
        if (mStatus.compareTo(LiveStatus.TUI_LIVE_STATUS_LOADING) <= 0) {
            mPendingMute = mute;
        } else {
            if (mute) {
                mPlayer.pauseAudio();
            } else {
                mPlayer.resumeAudio();
            }
        }
    }

    @Override
    public int setPlayoutVolume(int volume) {
        TUIPlayerLog.v(TAG, "called setPlayoutVolume,volume:" + volume + ",player:" + hashCode());
        return mPlayer.setPlayoutVolume(volume);
    }

    @Override
    public int setProperty(String key, Object value) {
        TUIPlayerLog.v(TAG, "called setProperty key:" + key + ",value:" + value + ", player:" + hashCode());
        return mPlayer.setProperty(key, value);
    }

    @Override
    public void setRenderMode(int mode) {
        TUIPlayerLog.v(TAG, "called setRenderMode:" + mode);
        // 1 maps to Fit and 0 to Fill. Any other value leaves mRenderFillMode unchanged but is
        // still passed as given to the bound view.
        if (mode == 1) {
            mRenderFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;
        } else if (mode == 0) {
            mRenderFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
        }
        mPlayer.setRenderFillMode(mRenderFillMode);
        if (mDisplayView != null) {
            mDisplayView.setRenderMode(mode);
        }
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        TUIPlayerLog.v(TAG, "called setRenderRotation,rotation:" + rotation + ",player:" + hashCode());
        return mPlayer.setRenderRotation(rotation);
    }

    @Override
    public void setStatisticsListener(PlayerStatisticsListener listener) {
        mPlayerStatisticsListener = listener;
    }

    @Override
    public void attach(PlayerStatisticsListener listener) {
        setStatisticsListener(listener);
    }

    @Override
    public void detach() {
        setStatisticsListener(null);
    }

    @Override
    public void destroy() {
        // Destroy stops with needClearLastImg true, recycling and unbinding the view; the engine
        // instance is not released here.
        stop(true);
    }

    @Override
    public void showDebugView(boolean isShowDebugView) {
        TUIPlayerLog.v(TAG, "called showDebugView,isShow:" + isShowDebugView + ",player:" + hashCode());
        mPlayer.showDebugView(isShowDebugView);
    }

    @Override
    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap bitmap) {
        mLiveObservers.onSnapshotComplete(this, bitmap);
    }

    @Override
    public int snapshot() {
        TUIPlayerLog.v(TAG, "called snapshot, player:" + hashCode());
        return mPlayer.snapshot();
    }

    @Override
    public int getRenderMode() {
        return fillModeToRenderMode(mRenderFillMode);
    }

    @Override
    public int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params) {
        TUIPlayerLog.v(TAG, "called startLocalRecording,params:" + params + ",player:" + hashCode());
        return mPlayer.startLocalRecording(params);
    }

    /**
     * Null is ignored. For the same source, START only arms auto-start for onConnected.
     * CONNECT, PLAYING, PAUSED and LOADING resume in place. Any other status, or a different source,
     * restarts through playSource.
     */
    @Override
    public void startPlay(TUILiveSource model) {
        if (model == null) {
            return;
        }
        if (StrategyHelper.isSameLiveSource(model, mModel)) {
            // same source: keep the running start, resume a ready player, or replay it
            if (mStatus == LiveStatus.TUI_LIVE_STATUS_START) {
                mStartOnPrepare = true;
                mNeedToPause = false;
                mStartTime = System.currentTimeMillis();
                TUIPlayerLog.v(TAG, "player already handled start, just set auto play true,"
                        + "mStatus:" + mStatus + ",live:" + model.getUrl());
            } else if (mStatus == LiveStatus.TUI_LIVE_STATUS_CONNECT
                    || mStatus == LiveStatus.TUI_LIVE_STATUS_PLAYING
                    || mStatus == LiveStatus.TUI_LIVE_STATUS_PAUSED
                    || mStatus == LiveStatus.TUI_LIVE_STATUS_LOADING) {
                TUIPlayerLog.v(TAG, "player is ready, resume player,"
                        + "mStatus:" + mStatus + ",live:" + model.getUrl());
                // For these statuses resumePlay reaches its final branch and resumes audio and
                // video in place.
                resumePlay();
            } else {
                TUIPlayerLog.v(TAG, "player live source is equal, but not start, replay it,"
                        + "mStatus:" + mStatus + ",live:" + model.getUrl());
                playSource(model, false);
            }
        } else {
            TUIPlayerLog.v(TAG, "start new live,because origin model is null ,or model not equal,"
                    + "old:" + mModel + ",live:" + model.getUrl());
            // A different source, or none loaded yet, always restarts the engine with the new URL.
            playSource(model, false);
        }
    }

    @Override
    public void stop() {
        stop(true);
    }

    @Override
    public void stopLocalRecording() {
        TUIPlayerLog.v(TAG, "called stopLocalRecording, player:" + hashCode());
        mPlayer.stopLocalRecording();
    }

    @Override
    public int switchStream(TUILiveSource model) {
        TUIPlayerLog.v(TAG, "called switchStream,model:" + model + ",player:" + hashCode());
        String url = "";
        if (model != null) {
            url = model.getUrl();
        }
        // A null model or empty URL returns -1 and keeps the old mModel. Otherwise mModel is
        // updated before switching, so later same-source checks compare against the new stream.
        if (!TextUtils.isEmpty(url)) {
            mModel = model;
            return mPlayer.switchStream(url);
        }

        return -1;
    }

    @Override
    public void stop(boolean needClearLastImg) {
        TUIPlayerLog.v(TAG, "called stop, needClearLastImg:" + needClearLastImg);
        // The engine stops first; the flags are reset afterwards, so a callback arriving after
        // stop finds no pending pause, start or mute.
        mPlayer.stopPlay();
        // 需要清除上一帧时，回收渲染视图并解绑
        if (needClearLastImg && mDisplayView != null) {
            // Recycling before setDisplayView(null) clears the last frame in the view, then
            // unbinds it from the engine.
            mDisplayView.handleRenderRecycle();
            TUIPlayerLog.v(TAG, "stop called setDisplayView to null");
            setDisplayView(null);
        }
        mPendingMute = null;
        mStartTime = 0;
        mStartOnPrepare = false;
        mNeedToPause = false;
        // STOPPED makes updateStatus notify observers with onPlayStop.
        setStatus(LiveStatus.TUI_LIVE_STATUS_STOPPED);
    }

    //region private
    private void playSource(TUILiveSource model, boolean preStart) {
        if (model == null) {
            TUIPlayerLog.e(TAG, "startPlay receive a null model, invalid play, isPre:" + preStart);
            return;
        }

        mModel = model;
        // A pre-play arms the pause that onConnected performs. A direct play clears it and resumes
        // audio and video, undoing a pause left by an earlier pre-play.
        mNeedToPause = preStart;
        if (!preStart) {
            TUIPlayerLog.w(TAG, "[noPrePlay]player is play directly, jump prePlay:" + mModel.getUrl());
            mPlayer.resumeVideo();
            mPlayer.resumeAudio();
        } else {
            TUIPlayerLog.w(TAG, "target prePlay, should pause first，source:" + mModel.getUrl());
            // Mutes before the restart. Since the status is still the previous one here, the mute
            // is applied at once or stored as pending depending on that status.
            setMute(true);
        }
        // The status is set to IDLE around the stop and restart, so a stale status never survives
        // into the new stream. START then marks the connect as in progress, which startPlay and
        // resumePlay check to defer to onConnected.
        setStatus(LiveStatus.TUI_LIVE_STATUS_IDLE);
        mPlayer.stopPlay();
        mPlayer.startLivePlay(model.getUrl());
        mStartTime = System.currentTimeMillis();
        setStatus(LiveStatus.TUI_LIVE_STATUS_START);
    }

    private void bindRenderView(TUIVideoRenderView renderView) {
        // A view last owned by another handler is recycled first, so its previous rendering state
        // is released before this player takes it over.
        if (renderView.getReuseHandler() != this) {
            TUIPlayerLog.w(TAG, "[setRenderSurface]reuse handler is not this, recycle before player:"
                    + hashCode());
            renderView.handleRenderRecycle();
        }
        renderView.clearRenderViewListener();
        // This instance becomes the view's reuse handler, so a later bind from another player sees
        // a different handler and recycles the view.
        renderView.attachReuseHandler(this);
        mPlayer.setRenderView(renderView);
        // Clearing the recycled mark lets setDisplayView treat this same view as live on its next
        // call and take the cheaper rebind path.
        renderView.resetRecycled();
    }

    private void applyVideoSize() {
        if (mDisplayView != null) {
            // Does nothing without a bound view; the cached size is not re-applied when a view is
            // bound later.
            mDisplayView.getRenderView().setVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    private int fillModeToRenderMode(V2TXLiveDef.V2TXLiveFillMode fillMode) {
        if (fillMode == V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit) {
            return 1;
        }
        // any other fill mode is treated as fill
        return 0;
    }

    private Bundle statisticsToBundle(V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        Bundle bundle = new Bundle();
        // Null statistics yield an empty Bundle rather than null, so the listener always gets an
        // object.
        if (statistics != null) {
            bundle.putInt("CPU_USAGE", statistics.appCpu);
            bundle.putInt("VIDEO_WIDTH", statistics.width);
            bundle.putInt("VIDEO_HEIGHT", statistics.height);
            bundle.putInt("NET_SPEED", statistics.netSpeed);
            bundle.putInt("VIDEO_FPS", statistics.fps);
            bundle.putInt("VIDEO_BITRATE", statistics.videoBitrate);
            bundle.putInt("AUDIO_BITRATE", statistics.audioBitrate);
            bundle.putInt("NET_JITTER", statistics.jitterBufferDelay);
            bundle.putInt("SYSTEM_CPU", statistics.systemCpu);
            bundle.putInt("VIDEO_PACKET_LOSS", statistics.videoPacketLoss);
            bundle.putInt("AUDIO_PACKET_LOSS", statistics.audioPacketLoss);
            bundle.putInt("AUDIO_TOTAL_BLOCK_TIME", statistics.audioTotalBlockTime);
            bundle.putInt("VIDEO_TOTAL_BLOCK_TIME", statistics.videoTotalBlockTime);
            bundle.putInt("VIDEO_BLOCK_RATE", statistics.videoBlockRate);
            bundle.putInt("AUDIO_BLOCK_RATE", statistics.audioBlockRate);
            bundle.putInt("RTT", statistics.rtt);
        }
        return bundle;
    }

    private boolean isIdleOrStopped() {
        return mStatus == LiveStatus.TUI_LIVE_STATUS_IDLE || mStatus == LiveStatus.TUI_LIVE_STATUS_STOPPED;
    }

    private void setStatus(LiveStatus status) {
        // Status changes made internally carry an empty Bundle; only onConnected passes the
        // engine's extraInfo through updateStatus.
        updateStatus(status, new Bundle());
    }

    private void updateStatus(LiveStatus status, Bundle extraInfo) {
        mStatus = status;
        // Only CONNECT, STOPPED and PAUSED produce observer callbacks here. Other statuses are
        // only recorded, since their events are forwarded by the callback that set them.
        switch (status) {
            case TUI_LIVE_STATUS_CONNECT:
                mLiveObservers.onConnected(this, extraInfo);
                break;
            case TUI_LIVE_STATUS_STOPPED:
                mLiveObservers.onPlayStop();
                break;
            case TUI_LIVE_STATUS_PAUSED:
                mLiveObservers.onPlayPause();
                break;
            default:
                break;
        }
        TUIPlayerLog.v(TAG, "playerStatusChanged:" + status);
    }
    //endregion

    @Override
    public void removeLiveObserver(TUILiveObserver observer) {
        mLiveObservers.removeObserver(observer);
    }

    @Override
    public TUIPlayerLiveConfig getConfig() {
        return mPlayerConfig;
    }
}
