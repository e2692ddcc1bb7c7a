/*
 * Wraps one TXVodPlayer and keeps its own VideoStatus, which moves with both caller commands and
 * the player's events. Starting a source, whether by startPlay, prePlay or resumePlay, goes
 * through playSource. playSource stops the player, applies autoplay, loop and start time, and
 * starts from the URL or the file id, which sets START. onPlayEvent then moves status to PREPARED,
 * PLAYING, LOADING, ENDED or ERROR and carries out requests that arrived too early: pause,
 * autoplay, start time, resolution and the pending track report. Every status change goes through
 * updateStatus, which tells observers, and output goes either to a bound TUIVideoRenderView or to
 * a raw Surface.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.liteav.txcplayer.model.TXSubtitleRenderModel;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUISRModeParam;
import com.tencent.qcloud.tuiplayer.core.api.common.VideoStatus;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.qcloud.tuiplayer.core.api.model.TUISubtitleSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.engine.ITUIPlayerReuseHandler;
import com.tencent.qcloud.tuiplayer.core.model.PlaybackRecord;
import com.tencent.qcloud.tuiplayer.core.player.ObserverDispatcher;
import com.tencent.qcloud.tuiplayer.core.player.PlayActionTask;
import com.tencent.qcloud.tuiplayer.core.player.PlayerStatisticsListener;
import com.tencent.qcloud.tuiplayer.core.player.RenderSurfaceHandler;
import com.tencent.qcloud.tuiplayer.core.tools.PlayerConfigHelper;
import com.tencent.qcloud.tuiplayer.core.tools.StrategyHelper;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.TXTrackInfo;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.ui.TXSubtitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the SDK listener in the constructor, so every play and net event for this
 * player comes back through onPlayEvent and onNetStatus. It is also attached as the reuse handler
 * of each render view it binds.
 */
public class VodPlayerImpl implements ITUIVodPlayer, ITXVodPlayListener, VodPlayerCore,
        TUIVideoRenderView.TUIRenderViewListener, ITUIPlayerReuseHandler {

    private static final String TAG = "TUIVodPlayerImpl";

    @NonNull
    private final TXVodPlayer vodPlayer;
    /**
     * Wraps the same player. playSource also asks it whether a source with a pSign may play by
     * URL.
     */
    private final AudioNormalizer audioNormalizer;
    @Nullable
    private TUIVideoRenderView renderView;
    @Nullable
    private Surface surface;
    private TUIVideoSource videoSource;
    private PlayerStatisticsListener playerStatusListener;
    private final ObserverDispatcher observerDispatcher = new ObserverDispatcher();

    /**
     * Start position used by the next playSource. It is cleared to 0 once the deferred seek on the
     * first-frame event applies it, and event 6001 also clears it.
     */
    private float startTime = 0;
    /**
     * Set when a positive start time arrives after START but not past PREPARED; the first-frame
     * event consumes it by seeking.
     */
    private boolean startTimePending = false;

    @Nullable
    private ProgressHolder resolutionSwitcher;
    /**
     * Config last given to the player; onGlobalResolutionChanged changes its preferred resolution
     * and applies it again.
     */
    private TXVodPlayConfig vodConfig;
    /**
     * A width*height area requested before the player could switch. Any value of 0 or below means
     * none, and the prepared event applies it and then resets it to -1.
     */
    private long pendingResolution = -1L;
    @Nullable
    private RenderSurfaceHandler renderSurfaceHandler;

    @NonNull
    private VideoStatus status = VideoStatus.TUI_VIDEO_STATUS_IDLE;

    // playback position captured when the player is stopped
    @Nullable
    private PlaybackRecord playbackRecord;

    /**
     * Last video size from the resolution-change event. It is pushed into the render view so a
     * view bound later gets the right size; it is 0x0 until the first such event.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Kept so that playSource applies the loop setting again after stopping; resetPlayer turns it
     * off.
     */
    private boolean loopEnabled = true;
    // Ensure the first frame event is triggered only once
    private volatile boolean firstFrameReceived = false;
    // Ensure the render first frame event is triggered only once
    private boolean firstFrameRendered = false;
    /**
     * Pause requested before the player was prepared. The prepared event pauses in its place and
     * skips any pending autoplay.
     */
    private boolean needToPause = false;

    /**
     * Wall-clock milliseconds at the last start or resume, used to log first-frame costs; stop
     * sets it to 0.
     */
    private long playStartTime;

    /**
     * Each start in playSource replaces it with a task that reports tracks, and stop replaces it
     * with an empty one, so a task never outlives its source.
     */
    private PlayActionTask playActionTask = new PlayActionTask();
    /**
     * Cached so every newly bound view gets the same mode; getRenderMode returns this value.
     */
    private int renderMode = 1;
    /**
     * Blocks a second snapshot until the first is delivered on the main thread.
     */
    private boolean snapshotInProgress = false;
    /**
     * Kept so snapshot can flip the captured image to match what is shown.
     */
    private boolean mirror = false;
    @TUISRModeParam
    private int superResolutionMode = 0;
    /**
     * Set when play is asked for while still in START. The prepared event then resumes the player
     * and reports PLAYING.
     */
    private boolean autoPlayPending;
    /**
     * The listener is registered before any play so no events are missed, and a fresh config is
     * applied, so getConfig starts non-null.
     */
    public VodPlayerImpl(Context context) {
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setVodListener(this);
        audioNormalizer = new AudioNormalizer(vodPlayer);
        vodConfig = new TXVodPlayConfig();
        vodPlayer.setConfig(vodConfig);
    }

    @Override

    public void pause() {
        // Pausing only acts once the player is prepared and not ended or stopped; otherwise the
        // pause is remembered and carried out on the prepared event.
        if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_PREPARED) >= 0 && !isIdleOrStopped()) {
            vodPlayer.pause();
            updateStatus(VideoStatus.TUI_VIDEO_STATUS_PAUSED);
        } else {
            TUIPlayerLog.v(TAG, "player not playing, set to need paused");
            // Clearing autoPlayPending makes a later pause override an earlier resume request that
            // is still waiting for the prepared event.
            autoPlayPending = false;
            needToPause = true;
        }
    }

    @Override
    public void prePlay(TUIVideoSource source) {
        if (source == null) {
            return;
        }
        // The same source that is already loaded and active keeps its current state. Otherwise it
        // is pre-played, which starts loading with autoplay off.
        if (StrategyHelper.isSameVideoSource(source, videoSource) && !isIdleOrStopped()) {
            TUIPlayerLog.v(TAG, "prePlay already target, jump prePlay");
        } else {
            playSource(source, true);
        }
    }

    @Override
    public void resetPlayer() {
        // stop(false) keeps the last image, records the position and reports STOPPED. The state is
        // then set to IDLE without any observer callback.
        stop(false);
        rewindToStart();
        TUIPlayerLog.v(TAG, "target resetPlayer");
        vodPlayer.setMute(false);
        vodPlayer.setLoop(false);
        vodPlayer.setStartTime(0);
        startTime = 0;
        renderView = null;
        surface = null;
        videoSource = null;
        loopEnabled = false;
        firstFrameRendered = false;
        pendingResolution = -1L;
        // Observers and the statistics listener are dropped so a reused instance reports nothing
        // to its previous owner.
        observerDispatcher.clearObservers();
        if (playerStatusListener != null) {
            playerStatusListener.detach();
        }
        updateStatus(VideoStatus.TUI_VIDEO_STATUS_IDLE);
    }

    @Override
    public void resumePlay() {
        TUIPlayerLog.v(TAG, "called resumePlay");
        if (videoSource == null) {
            return;
        }
        // After a stop or an end the source has to be started again from scratch, with autoplay
        // taken from the source.
        if (isIdleOrStopped()) {
            playSource(videoSource, false);
            return;
        }
        // The player is not prepared yet, so resume cannot act. Autoplay is enabled instead, and
        // autoPlayPending makes the prepared event resume it.
        if (status == VideoStatus.TUI_VIDEO_STATUS_START) {
            playStartTime = System.currentTimeMillis();
            vodPlayer.setAutoPlay(true);
            autoPlayPending = true;
            needToPause = false;
        } else {
            // Every other active state (PREPARED, PAUSED, LOADING, PLAYING or ERROR) resumes at
            // once and reports PLAYING.
            playStartTime = System.currentTimeMillis();
            vodPlayer.resume();
            updateStatus(VideoStatus.TUI_VIDEO_STATUS_PLAYING);
        }
    }

    @Override
    public void seekTo(float time) {
        // Seeks without checking status; observers receive the requested time, not the time the
        // player reaches.
        vodPlayer.seek(time);
        observerDispatcher.onSeek(time);
    }

    @Override
    public void setAudioNormalization(float value) {
        TUIPlayerLog.v(TAG, "called setAudioNormalization, value: " + value + ",model:" + videoSource);
        audioNormalizer.setAudioNormalization(value);
    }

    @Override
    public void setConfig(TXVodPlayConfig config) {
        // Stored so getConfig returns it and onGlobalResolutionChanged can change it; the SDK
        // version is added before the player receives it.
        vodConfig = config;
        PlayerConfigHelper.addSdkVersionToConfig(config);
        vodPlayer.setConfig(config);
    }

    @Override

    public void setDisplayView(TUIVideoRenderView view) {
        TUIPlayerLog.v(TAG, "called setDisplayView:" + view + ", player:" + hashCode());
        if (view != null) {
            boolean isNotEqual = view != renderView;
            boolean isBeforeRecycled;
            // Passing the same view again rebinds it only if it was recycled in the meantime.
            // Otherwise the call is ignored so bindings are not doubled.
            if (!isNotEqual) {
                isBeforeRecycled = renderView.isRecycled();
                if (!isBeforeRecycled) {
                    TUIPlayerLog.v(TAG, "called setDisplayView conflict, player:" + hashCode());
                    return;
                }
            } else {
                isBeforeRecycled = false;
            }
            TUIPlayerLog.v(TAG, "start setDisplayView reason, isNotEqual:" + isNotEqual + ", isBeforeRecycled: " + isBeforeRecycled + ", player:" + hashCode());
            // Reset so the first texture update on the new view reports a rendered first frame
            // again, provided a frame was already received.
            firstFrameRendered = false;
            renderView = view;
            view.setRenderMode(renderMode);
            bindRenderView(view);
            // This listener receives the texture updates that drive onSurfaceTextureUpdated.
            view.addListener(this);
        } else {
            // Passing null detaches everything: the view's listeners, the surface handler and the
            // player's surface.
            if (this.renderView != null) {
                renderView.clearRenderViewListener();
                renderView.removeListener(this);
            }
            if (renderSurfaceHandler != null) {
                renderSurfaceHandler.unbind();
            }
            vodPlayer.setSurface(null);
            surface = null;
            renderView = null;
        }
    }

    @Override

    public void setLoop(boolean loop) {
        // Also stored so the next playSource applies it again.
        loopEnabled = loop;
        vodPlayer.setLoop(loop);
    }

    @Override
    public void setMirror(boolean isMirror) {
        // Applied to both the player and the view, and stored for snapshot.
        mirror = isMirror;
        vodPlayer.setMirror(isMirror);
        if (renderView != null) {
            renderView.setMirror(isMirror);
        }
    }

    @Override

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (renderView != null) {
            renderView.setRenderMode(renderMode);
        }
        vodPlayer.setRenderMode(renderMode);
    }

    @Override
    public void setRenderRotation(int degree) {
        // 360 becomes 0, and any value other than 0, 90, 180 or 270 is logged and ignored; for
        // example 450 changes nothing.
        if (degree == 360) {
            degree = 0;
        } else if (degree != 0 &&
                degree != 90 &&
                degree != 180 &&
                degree != 270) {
            TUIPlayerLog.e(TAG, "not support degree " + degree);
            return;
        }
        vodPlayer.setRenderRotation(degree);
        if (renderView != null) {
            renderView.setRenderRotation(degree);
        }
    }

    @Override
    public void setStartTime(float time) {
        startTime = time;
        // Before START, at or after ENDED, or for a time of 0 or less, the value becomes the
        // player's start time for the next start. For example, setStartTime(0) always takes this
        // branch.
        if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_START) < 0 ||
                status.compareTo(VideoStatus.TUI_VIDEO_STATUS_ENDED) >= 0 ||
                startTime <= 0) {
            vodPlayer.setStartTime(startTime);
        } else {
            // Past PREPARED the player can seek now. Otherwise the seek waits for the first-frame
            // event, so setStartTime(10) during START seeks to 10 once the first frame arrives.
            if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_PREPARED) > 0) {
                vodPlayer.seek(startTime);
            } else {
                startTimePending = true;
            }

        }
    }

    @Override
    public void setSubtitleStyle(TXSubtitleRenderModel renderModel) {
        TUIPlayerLog.v(TAG, "called setSubtitleStyle, renderModel: " + renderModel + ",model:" + videoSource);
        vodPlayer.setSubtitleStyle(renderModel);
    }

    @Override
    public void setSurface(Surface surface) {
        // A raw surface also clears renderView, so later mirror, render mode and snapshot calls
        // find no view and skip it.
        if (surface != this.surface) {
            TUIPlayerLog.v(TAG, "called setSurface, player:" + hashCode());
            vodPlayer.setSurface(surface);
            this.surface = surface;
            this.renderView = null;
        } else {
            TUIPlayerLog.w(TAG, "called setSurface conflict, player:" + hashCode());
        }
    }

    @Override

    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        // only one snapshot at a time
        if (snapshotInProgress || listener == null) {
            return;
        }
        // Snapshots only work with a render view; with a raw surface the listener is never called.
        if (renderView != null) {
            snapshotInProgress = true;
            TextureView textureView = renderView.getRenderView();
            if (textureView != null) {
                Bitmap bitmap = textureView.getBitmap();
                if (bitmap != null) {
                    // getTransform(null) returns a new matrix holding the view's transform, so the
                    // copy is scaled and rotated as on screen.
                    Matrix matrix = textureView.getTransform(null);
                    if (mirror) {
                        // mirror the captured image horizontally
                        matrix.postScale(-1, 1);
                    }
                    // Draws a transformed copy, then recycles the original bitmap to free its
                    // memory.
                    Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    bitmap.recycle();
                    bitmap = target;
                }
                // The bitmap can be null here, and the listener then receives null.
                deliverSnapshot(listener, bitmap);
            } else {
                // With no texture view the flag is released at once and no callback happens.
                snapshotInProgress = false;
            }
        }
    }

    @Override
    public void startPlay(TUIVideoSource source) {
        if (source == null) {
            return;
        }
        String videoName;
        if (StrategyHelper.isSameVideoSource(source, videoSource)) {
            videoName = TextUtils.isEmpty(videoSource.getVideoURL()) ? videoSource.getFileId() : videoSource.getVideoURL();
            // The source is still starting, so only its autoplay flag is refreshed; the prepared
            // event resumes it if autoPlayPending is set.
            if (status == VideoStatus.TUI_VIDEO_STATUS_START) {
                vodPlayer.setAutoPlay(source.isAutoPlay());
                autoPlayPending = source.isAutoPlay();
                needToPause = false;
                playStartTime = System.currentTimeMillis();
                TUIPlayerLog.v(TAG, "player already handled start, just set auto play true" +
                        ",mStatus:" + status + ",video:" + videoName);

            } else if (status == VideoStatus.TUI_VIDEO_STATUS_PREPARED) {
                // A prepared source, typically one loaded by prePlay, is simply resumed and
                // reported as PLAYING.
                TUIPlayerLog.v(TAG, "player is ready, resume player," +
                        "mStatus:" + status + ",video:" + videoName);
                resumePlay();
            } else {
                // In every other state, including PLAYING, PAUSED, LOADING and ENDED, the same
                // source starts again from scratch.
                TUIPlayerLog.v(TAG, "player video source is equal, but not start, replay it," +
                        "mStatus:" + status + ",video:" + videoName);
                playSource(source, false);
            }
        } else {
            // A different source, or none before, always starts fresh.
            videoName = TextUtils.isEmpty(source.getVideoURL()) ? source.getFileId() : source.getVideoURL();
            TUIPlayerLog.v(TAG, "start new video," +
                    "because origin model is null ,or model not equal," +
                    "old:" + videoSource + ",video:" + videoName);
            playSource(source, false);
        }
    }

    @Override
    public void stop() {
        // The no-argument stop also clears the last image.
        stop(true);
    }

    @Override

    public void stop(boolean needClear) {
        TUIPlayerLog.v(TAG, "called stop, needClearLastImg:" + needClear + ", player:" + hashCode());
        // A position is recorded only while a source is active.
        if (!isIdleOrStopped()) {
            // remember the position unless playback is about to end
            float current = getCurrentPlayTime();
            // For example, duration 30.0 and current 12.0 leave 18.0, so a record at 12.0 is kept.
            // With 59.6 of 60.0 only 0.4 remains, and the previous record stays untouched.
            if ((getDuration() - current) > 0.5f) {
                playbackRecord = new PlaybackRecord();
                playbackRecord.setTime(current);
            }
        }
        // When clearing with a view, the player is first detached from the view and the surface,
        // then the view is recycled. setDisplayView(null) then unbinds the listeners.
        if (needClear && renderView != null) {
            vodPlayer.setPlayerView((TXCloudVideoView) null);
            vodPlayer.setSurface(null);
            renderView.handleRenderRecycle();
            setDisplayView(null);
        }
        // An empty task discards any track report still pending for the previous source.
        playActionTask = new PlayActionTask();
        // Rate goes back to 1.0 so the next source does not inherit a speed change.
        vodPlayer.setRate(1.0f);
        vodPlayer.stopPlay(needClear);
        pendingResolution = -1L;
        firstFrameReceived = false;
        firstFrameRendered = false;
        playStartTime = 0L;
        autoPlayPending = false;
        needToPause = false;
        updateStatus(VideoStatus.TUI_VIDEO_STATUS_STOPPED);
    }

    @Override
    public void switchResolution(long resolution) {
        // Before PREPARED, or in ERROR or STOPPED, the area is saved for the next prepared event,
        // and the last request wins. The value is width*height, so 1280x720 gives 921600.
        if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_PREPARED) < 0 || status == VideoStatus.TUI_VIDEO_STATUS_ERROR ||
                status == VideoStatus.TUI_VIDEO_STATUS_STOPPED) {
            pendingResolution = resolution;
            return;
        }
        applyBitrateForResolution(resolution);
    }

    @Override
    public void setSuperResolutionMode(@TUISRModeParam int mode) {
        // Outside PREPARED..ENDED the mode is only stored; the playback-begin event applies it
        // later.
        if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_PREPARED) >= 0 &&
                status.compareTo(VideoStatus.TUI_VIDEO_STATUS_ENDED) < 0) {
            vodPlayer.setStringOption("PARAM_SUPER_RESOLUTION_TYPE", mode);
        }
        superResolutionMode = mode;
    }

    /**
     * @return the playback record captured on stop, may be null
     */
    @Override
    @Nullable
    public PlaybackRecord getPlaybackRecord() {
        return playbackRecord;
    }

    /**
     * Resets the start time to zero.
     */
    @Override
    public void rewindToStart() {
        // setStartTime(0) takes the direct branch in every state, so the player's start time
        // becomes 0 and no seek happens.
        setStartTime(0);
    }

    @NonNull
    @Override
    public VideoStatus getStatus() {
        return status;
    }

    /**
     * obtain audio info of video
     */
    private void notifyAudioTrackInfo() {
        // A null or empty track list notifies no one.
        List<TXTrackInfo> tracks = vodPlayer.getAudioTrackInfo();
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        observerDispatcher.onRcvTrackInformation(tracks);
    }

    private void notifySubtitleTrackInfo() {
        List<TXTrackInfo> original = getSubtitleTrackInfo();
        if (original == null) {
            return;
        }
        // only external subtitle tracks are reported
        List<TXTrackInfo> tracks = new ArrayList<>();
        for (TXTrackInfo track : original) {
            if (!track.isInternal) {
                tracks.add(track);
            }
        }
        // Nothing is sent when every subtitle track is internal.
        if (tracks.isEmpty()) {
            return;
        }
        observerDispatcher.onRcvSubTitleTrackInformation(tracks);
    }

    @Override
    public float getBufferDuration() {
        return vodPlayer.getBufferDuration();
    }

    //TXVodPlayer
    @Override
    public float getCurrentPlayTime() {
        return vodPlayer.getCurrentPlaybackTime();
    }

    @Override
    public float getCurrentPlaybackTime() {
        return vodPlayer.getCurrentPlaybackTime();
    }

    @Override
    public float getDuration() {
        return vodPlayer.getDuration();
    }

    @Override
    public int getHeight() {
        return vodPlayer.getHeight();
    }

    @Override
    public float getPlayableDuration() {
        return vodPlayer.getPlayableDuration();
    }

    @Override
    public int getRenderMode() {
        // Returns the cached mode, not a value read from the player.
        return renderMode;
    }

    @Override
    public int getWidth() {
        return vodPlayer.getWidth();
    }

    @Override
    public boolean isLoop() {
        // Reads the player's own flag, not loopEnabled.
        return vodPlayer.isLoop();
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    @Override
    public void selectTrack(int index) {
        vodPlayer.selectTrack(index);
    }

    @Override
    public void setAudioPlayoutVolume(int i) {
        vodPlayer.setAudioPlayoutVolume(i);
    }

    @Override
    public void setBitrateIndex(int index) {
        vodPlayer.setBitrateIndex(index);
    }

    @Override
    public void setRate(float rate) {
        vodPlayer.setRate(rate);
    }

    @Override
    public void setStringOption(String key, Object option) {
        vodPlayer.setStringOption(key, option);
    }

    @Override
    public List<TUIPlayerBitrateItem> getSupportResolution() {
        // Copies each SDK item into a TUIPlayerBitrateItem; the result is an empty list, never
        // null, when the player reports none.
        List<TUIPlayerBitrateItem> supportResolutions = new ArrayList<>();
        List<TXBitrateItem> original = vodPlayer.getSupportedBitrates();
        if (original != null) {
            TUIPlayerBitrateItem item;
            for (TXBitrateItem bitrate : original) {
                item = new TUIPlayerBitrateItem();
                item.setWidth(bitrate.width);
                item.setHeight(bitrate.height);
                item.setIndex(bitrate.index);
                item.setBitrate(bitrate.bitrate);
                supportResolutions.add(item);
            }
        }
        return supportResolutions;
    }

    @Nullable
    @Override
    public TXVodPlayConfig getConfig() {
        return vodConfig;
    }

    @Override
    public List<TXTrackInfo> getAudioTrackInfo() {
        return vodPlayer.getAudioTrackInfo();
    }

    @Nullable
    @Override
    public List<TXTrackInfo> getSubtitleTrackInfo() {
        return vodPlayer.getSubtitleTrackInfo();
    }

    @Override
    public int getBitrateIndex() {
        return vodPlayer.getBitrateIndex();
    }

    private void bindRenderView(TUIVideoRenderView renderView) {
        // A view still owned by another reuse handler is recycled first, so its previous owner
        // lets it go before this player takes it.
        if (renderView.getReuseHandler() != this) {
            TUIPlayerLog.w(TAG, "[setRenderSurface]reuse handler is not this, recycle before player:" + hashCode());
            renderView.handleRenderRecycle();
        }
        renderView.clearRenderViewListener();
        renderView.attachReuseHandler(this);
        // release the previous surface handler
        if (renderSurfaceHandler != null) {
            TUIPlayerLog.v(TAG, "[setRenderSurface]RenderViewSelfHandleListener target release, player:" + hashCode());
            renderSurfaceHandler.unbind();
        }
        // The new handler forwards later surface changes. It ignores null and unchanged surfaces,
        // so a surface going away does not clear the player's output.
        renderView.addListener(renderSurfaceHandler = new RenderSurfaceHandler(new RenderSurfaceHandler.SurfaceUpdateListener() {
            @Override
            public void setSurface(Surface surface) {
                if (VodPlayerImpl.this.surface != surface && null != surface) {
                    TUIPlayerLog.v(TAG, "[setRenderSurface]onSetSurface player surface update : " + surface + ", player:" + VodPlayerImpl.this.hashCode());
                    vodPlayer.setSurface(surface);
                    VodPlayerImpl.this.surface = surface;
                }
            }
        }, renderView));
        // If the view already has a surface it is used now; otherwise the handler sets it when one
        // appears.
        Surface surface = renderView.getSurface();
        if (null != surface && this.surface != surface) {
            TUIPlayerLog.v(TAG, "[setRenderSurface]player surface update : " + surface + ", player:" + hashCode());
            vodPlayer.setSurface(surface);
            this.surface = surface;
        } else {
            TUIPlayerLog.v(TAG, "[setRenderSurface]player surface is null or surface is equal, wait listener refresh player:" + hashCode());
        }
        // Marking the view as not recycled makes a repeat setDisplayView with the same view count
        // as a conflict.
        renderView.resetRecycled();
        updateRenderViewSize();
    }

    private void updateRenderViewSize() {
        if (null != renderView) {
            renderView.getRenderView().setVideoSize(videoWidth, videoHeight);
        }
    }


    @Override
    public void onFileVideoInfoReceived(TUIFileVideoInfo videoInfo) {
        observerDispatcher.onRecFileVideoInfo(videoInfo);
    }

    @Override
    public void onGlobalResolutionChanged(long resolution) {
        // Ignored when there is no switcher or when the switcher reports its preload as ready.
        if (resolutionSwitcher == null || resolutionSwitcher.isPreloadReady()) {
            return;
        }
        // The preferred resolution goes into the config, and setConfig applies it again together
        // with the SDK version.
        vodConfig.setPreferredResolution(resolution);
        setConfig(vodConfig);
        // While the source is still starting, prepared or loading, it is replayed from scratch as
        // a pre-play so that the new preferred resolution in the config takes effect. A playing
        // or paused source switches bitrate in place (switchResolution defers it for an idle
        // player); ENDED, STOPPED and ERROR keep the new resolution in the config alone.
        if (status == VideoStatus.TUI_VIDEO_STATUS_START ||
                status == VideoStatus.TUI_VIDEO_STATUS_PREPARED ||
                status == VideoStatus.TUI_VIDEO_STATUS_LOADING) {
            playSource(videoSource, true);
        } else if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_ENDED) < 0) {
            switchResolution(resolution);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txLivePlayer, Bundle bundle) {
        // Forwarded with the current source only when a statistics listener is set.
        if (playerStatusListener != null) {
            playerStatusListener.notifyNetStatus(videoSource, bundle);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txLivePlayer, int i, Bundle bundle) {
        String videoName = videoSource == null ? "" :
                (TextUtils.isEmpty(videoSource.getVideoURL()) ? videoSource.getFileId() : videoSource.getVideoURL());
        // Progress events are left out of the log.
        if (i != 2005) {
            TUIPlayerLog.v(TAG, "onPlayEvent,event:" + i + ",des:" + bundle.get("EVT_PLAY_DESCRIPTION") + ",source:" + videoName);
        }
        switch (i) {
            case 2013:
                // prepared
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_PREPARED);
                // A pending pause takes priority over pending autoplay.
                if (needToPause) {
                    TUIPlayerLog.v(TAG, "needToPause target, source:" + videoName);
                    needToPause = false;
                    vodPlayer.pause();
                    updateStatus(VideoStatus.TUI_VIDEO_STATUS_PAUSED);
                } else {
                    if (autoPlayPending) {
                        vodPlayer.resume();
                        autoPlayPending = false;
                        updateStatus(VideoStatus.TUI_VIDEO_STATUS_PLAYING);
                    }
                }
                // Runs the track report for the current source if it has not run yet.
                playActionTask.runIfPending();
                // An explicit pending area wins over the switcher's last area. A pending 921600
                // selects the bitrate whose width*height is 1280x720.
                if (pendingResolution > 0) {
                    applyBitrateForResolution(pendingResolution);
                    pendingResolution = -1L;
                } else if (resolutionSwitcher != null) {
                    applyBitrateForResolution(resolutionSwitcher.getTimestamp());
                }
                break;
            case 2003:
                // first frame received
                long cost = System.currentTimeMillis() - playStartTime;
                TUIPlayerLog.v(TAG, "playCost:" + cost + ",source:" + videoName);
                // startTime is cleared after the deferred seek so the next playSource does not use
                // it again.
                if (startTimePending) {
                    startTimePending = false;
                    seekTo(startTime);
                    startTime = 0;
                    TUIPlayerLog.v(TAG, "target startTime set in firstFrame event, mStartTime " + startTime
                            + ",source:" + videoName);
                }
                // Lets onSurfaceTextureUpdated report the first rendered frame.
                firstFrameReceived = true;
                observerDispatcher.onRcvFirstIframe();
                break;
            // The stored super-resolution mode is applied each time this event arrives, before
            // PLAYING is reported.
            case 2004:
                // playback began
                vodPlayer.setStringOption("PARAM_SUPER_RESOLUTION_TYPE", superResolutionMode);
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_PLAYING);
                break;
            case 2007:
                // loading
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_LOADING);
                break;
            case 2014:
                // loading end
                observerDispatcher.onPlayLoadingEnd();
                break;
            case 2006:
                // playback ended
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_ENDED);
                break;
            case 2005: {
                // progress
                long currentMs = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                // Progress values are read as int milliseconds and widened to long.
                long durationMs = bundle.getInt("EVT_PLAY_DURATION_MS");
                long playableDurationMs = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                // Progress with a zero duration is not forwarded.
                if (durationMs != 0) {
                    observerDispatcher.onPlayProgress(currentMs, durationMs, playableDurationMs);
                }
                break;
            }
            case 6001:
                // drop the start time so it is not applied again
                if (startTime > 0) {
                    startTime = 0;
                    vodPlayer.setStartTime(startTime);
                }
                break;
            // The bundle is turned into a TUIFileVideoInfo and passed to observers.
            case 2010:
                TUIPlayerLog.v(TAG, " player patch video info:" + bundle + ",source:" + videoName);
                onFileVideoInfoReceived(StrategyHelper.parseVideoInfo(bundle));
                break;
            case 2009:
                // resolution changed
                int param1 = bundle.getInt("EVT_PARAM1");
                int param2 = bundle.getInt("EVT_PARAM2");
                // Multiplying as long avoids int overflow. For example, 1920x1080 gives 2073600,
                // which the switcher keeps for reselection on the next prepare.
                long area = (long) param1 * param2;
                observerDispatcher.onResolutionChanged(param1, param2);
                if (resolutionSwitcher != null) {
                    resolutionSwitcher.setTimestamp(area);
                }
                // Cached so views bound later get the same size.
                videoWidth = param1;
                videoHeight = param2;
                updateRenderViewSize();
                break;
            default:
                break;
        }
        // Every event, handled or not, is forwarded raw after the status updates above.
        observerDispatcher.onPlayEvent(this, i, bundle);
        // Any negative code counts as an error: status becomes ERROR and observers get the message
        // from the bundle.
        if (i < 0) {
            updateStatus(VideoStatus.TUI_VIDEO_STATUS_ERROR);
            observerDispatcher.onError(i, bundle.getString("EVT_MSG"), bundle);
        }
    }

    @Override
    public void onSurfaceAvailable(int width, int height) {
        // first rendered frame is reported from onSurfaceTextureUpdated
    }

    @Override
    public void onSurfaceTextureUpdated() {
        // report the first rendered frame once, after the first frame was received
        if (firstFrameReceived && !firstFrameRendered) {
            // The cost is measured from the last start or resume.
            long cost = System.currentTimeMillis() - playStartTime;
            TUIPlayerLog.v(TAG, "firstFrameRendered:" + cost);
            firstFrameRendered = true;
            observerDispatcher.onFirstFrameRendered();
        }
    }

    @Override
    public void onVodConfigChanged(LiveConfigChangeEvent event) {
        // Render and super-resolution modes are applied again only when they differ; audio
        // normalization is always applied.
        TUIPlayerVodStrategy strategy = event.getVodStrategy();
        int newRenderMode = strategy.getRenderMode();
        if (newRenderMode != renderMode) {
            setRenderMode(newRenderMode);
        }
        int newSRMode = strategy.getSuperResolutionMode();
        if (superResolutionMode != newSRMode) {
            setSuperResolutionMode(newSRMode);
        }

        float norm = strategy.getAudioNormalization();
        setAudioNormalization(norm);
    }

    @Override
    public void addSubtitleSource(@NonNull String filePath, @NonNull String subtitleName, String mimeType) {
        vodPlayer.addSubtitleSource(filePath, subtitleName, mimeType);
    }

    @Override
    public void addPlayerObserver(TUIVodObserver observer) {
        observerDispatcher.addObserver(observer);
    }

    @Override
    public void attachTRTC(Object rtcRoom) {
        vodPlayer.attachTRTC(rtcRoom);
    }

    @Override
    public void deselectTrack(int index) {
        vodPlayer.deselectTrack(index);
    }

    @Override
    public void detachTRTC() {
        vodPlayer.detachTRTC();
    }

    @Override
    public boolean enableHardwareDecode(boolean enable) {
        return vodPlayer.enableHardwareDecode(enable);
    }

    @Override
    public void removePlayerObserver(TUIVodObserver observer) {
        observerDispatcher.removeObserver(observer);
    }

    @Override
    public void setMute(boolean mute) {
        vodPlayer.setMute(mute);
    }

    @Override
    public boolean setRequestAudioFocus(boolean focus) {
        return vodPlayer.setRequestAudioFocus(focus);
    }

    @Override
    public void setSubtitleView(TXSubtitleView subtitleView) {
        vodPlayer.setSubtitleView(subtitleView);
    }

    @Override
    public void setToken(String token) {
        vodPlayer.setToken(token);
    }

    private void playSource(TUIVideoSource source, boolean isPrePlay) {
        if (source != null) {
            // The source is stored before anything else, so it is kept even when it has neither
            // URL nor file id, and a later resumePlay tries it again.
            videoSource = source;
            String videoName;
            if (!isPrePlay) {
                videoName = TextUtils.isEmpty(source.getVideoURL()) ? videoSource.getFileId() : videoSource.getVideoURL();
                TUIPlayerLog.w(TAG, "[noPrePlay]player is play directly, jump prePlay:" + videoName);
            }
            TUIPlayerLog.w(TAG, "start target startPlay stop called" + source);
            // stop(false) keeps the last frame, records the position and reports STOPPED; the
            // switch to IDLE then has no observer callback.
            stop(false);
            updateStatus(VideoStatus.TUI_VIDEO_STATUS_IDLE);

            // A pre-play never autoplays. A direct play follows the source's flag: prePlay gives
            // false, and startPlay with an autoplay source gives true.
            vodPlayer.setAutoPlay(!isPrePlay && source.isAutoPlay());

            vodPlayer.setLoop(loopEnabled);
            vodPlayer.setStartTime(startTime);
            // The URL is usable when the source has no pSign, or when the normalizer permits
            // signed URL play; otherwise play falls back to the file id.
            boolean isCanSignUrlPlay = audioNormalizer.canSignUrlPlay();
            boolean isPSignUrlPlayable = TextUtils.isEmpty(source.getPSign()) || isCanSignUrlPlay;
            videoName = source.getFileId();
            if (!isPSignUrlPlayable) {
                TUIPlayerLog.w(TAG, "startPlay " + videoName + ", this is a pSign video, and isCanSignUrlPlay:" + isCanSignUrlPlay +
                        ", url play is invalid, isPre:" + isPrePlay);
            }
            // A usable URL is preferred; otherwise the file id is played with its appId and pSign.
            if (!TextUtils.isEmpty(source.getVideoURL()) && isPSignUrlPlayable) {
                videoName = source.getVideoURL();
                TUIPlayerLog.v(TAG, "startPlay " + videoName + ", isPre:" + isPrePlay);
                // A fresh pending task is created before the start call so the coming prepared
                // event reports tracks for this source.
                resetPendingAction();
                vodPlayer.startVodPlay(source.getVideoURL());
                playStartTime = System.currentTimeMillis();
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_START);
            } else if (!TextUtils.isEmpty(source.getFileId())) {
                TUIPlayerLog.v(TAG, "startPlay " + videoName + ", isPre:" + isPrePlay);
                resetPendingAction();
                vodPlayer.startVodPlay(new TXPlayInfoParams(source.getAppId(), source.getFileId(), source.getPSign()));
                playStartTime = System.currentTimeMillis();
                updateStatus(VideoStatus.TUI_VIDEO_STATUS_START);
            } else {
                // With neither URL nor file id nothing starts, and status stays IDLE.
                TUIPlayerLog.w(TAG, "model's video source is all empty!start play failed!, model:" + videoSource);
            }
            // External subtitles are added for every non-null source, whether or not a start call
            // was made.
            addExternalSubtitles(source);
        } else {
            TUIPlayerLog.e(TAG, "startPlay receive a null model, invalid play, isPre:" + isPrePlay);
        }
    }

    @Override
    public void setPlayerStatusListener(PlayerStatisticsListener listener) {
        playerStatusListener = listener;
    }

    @Override
    public void setResolutionSwitcher(@Nullable ProgressHolder switcher) {
        resolutionSwitcher = switcher;
    }

    /**
     * Picks the first bitrate whose width*height equals the area exactly; with no match the
     * bitrate is left unchanged. For example, 921600 against 640x360 (230400) and 1280x720
     * (921600) picks the second.
     */
    private void applyBitrateForResolution(long resolution) {
        List<TXBitrateItem> bitrates = vodPlayer.getSupportedBitrates();
        if (bitrates == null) {
            return;
        }
        int targetIndex = -1;
        for (TXBitrateItem item : bitrates) {
            long itemResolution = (long) item.width * item.height;
            if (resolution == itemResolution) {
                targetIndex = item.index;
                break;
            }
        }
        if (targetIndex >= 0) {
            vodPlayer.setBitrateIndex(targetIndex);
        }
    }

    private void addExternalSubtitles(TUIVideoSource source) {
        if (source == null) {
            return;
        }
        for (TUISubtitleSource s : source.getExternalSubtitle()) {
            vodPlayer.addSubtitleSource(s.getUrl(), s.getName(), s.getMimeType());
        }
    }

    @Override
    public void runPendingAction() {
        // Pending actions run only while prepared and not yet ended. The prepared event also runs
        // the action if it has not run yet.
        if (status.compareTo(VideoStatus.TUI_VIDEO_STATUS_PREPARED) >= 0 &&
                status.compareTo(VideoStatus.TUI_VIDEO_STATUS_ENDED) < 0) {
            playActionTask.runOnce();
        }
    }

    private void resetPendingAction() {
        // The task reports audio tracks first, then external subtitle tracks.
        playActionTask = new PlayActionTask(new Runnable() {
            @Override
            public void run() {
                notifyAudioTrackInfo();
                notifySubtitleTrackInfo();
            }
        });
    }

    private void deliverSnapshot(TXLivePlayer.ITXSnapshotListener listener, Bitmap bitmap) {
        if (null == listener) {
            return;
        }
        // Posting to the main looper runs the listener on the main thread, and the flag is cleared
        // there after the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSnapshot(bitmap);
                snapshotInProgress = false;
            }
        });
    }

    /**
     * ENDED counts as inactive too, so resume and play calls restart the source.
     */
    private boolean isIdleOrStopped() {
        return status == VideoStatus.TUI_VIDEO_STATUS_IDLE ||
                status == VideoStatus.TUI_VIDEO_STATUS_ENDED ||
                status == VideoStatus.TUI_VIDEO_STATUS_STOPPED;
    }

    private void updateStatus(@NonNull VideoStatus status) {
        // status is set before observers are told, so an observer that calls getStatus sees the
        // new state. START, IDLE and ERROR send no callback here, and ENDED also drops the
        // playback record.
        this.status = status;
        switch (status) {
            case TUI_VIDEO_STATUS_PREPARED:
                observerDispatcher.onPlayPrepare();
                break;
            case TUI_VIDEO_STATUS_PAUSED:
                observerDispatcher.onPlayPause();
                break;
            case TUI_VIDEO_STATUS_PLAYING:
                observerDispatcher.onPlayBegin();
                break;
            case TUI_VIDEO_STATUS_LOADING:
                observerDispatcher.onPlayLoading();
                break;
            case TUI_VIDEO_STATUS_STOPPED:
                observerDispatcher.onPlayStop();
                break;
            case TUI_VIDEO_STATUS_ENDED:
                observerDispatcher.onPlayEnd();
                playbackRecord = null;
                break;
            default:
                break;
        }
        TUIPlayerLog.v(TAG, "playerStatusChanged:" + status);
    }
}
