// Stand-in for the Tencent LiteAV SDK's VOD player (not the SDK): nothing is fetched or decoded.
// Playback is a clock on the main looper that sends the SDK's play events for the URL it was given.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.liteav.txcplayer.model.TXSubtitleRenderModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.ui.TXSubtitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXVodPlayer {
    /** Length every source that can be opened plays for, as there is no stream to read it from. */
    public static final int STAND_IN_DURATION_MS = 30_000;
    private static final int DEFAULT_PROGRESS_INTERVAL_MS = 500;

    private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, ENDED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Token of the playback callbacks (open and clock ticks), so pausing or stopping drops only those.
    private final Object playback = new Object();
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private TXCloudVideoView playerView;
    private State state = State.IDLE;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean resumeOnPrepared;
    private boolean firstFrameSent;
    private float rate = 1f;
    private float startTime;
    private int durationMs;
    private long positionMs;
    private long clockStart;
    private int bitrateIndex = -1;
    // Bumped on every start and stop, so callbacks posted for an earlier source are dropped.
    private int generation;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public TXVodPlayConfig getConfig() {
        return config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /**
     * The surface is ignored here, as nothing is drawn; the SDK renders the video into it.
     */
    public void setSurface(Surface surface) {
    }

    public int startVodPlay(String url) {
        return start(url, openError(url));
    }

    /** A file id is resolved by the vendor's cloud, which is not here: such a source fails to open. */
    public int startVodPlay(TXPlayInfoParams params) {
        String url = params == null ? null : params.getUrl();
        return start(url, TextUtils.isEmpty(url) ? -2301 : openError(url));
    }

    private int start(String url, int error) {
        stopPlay(true);
        final int gen = generation;
        state = State.PREPARING;
        // The open result runs on the main looper right after the current message, with no load
        // time, whereas the SDK first opens the source in the background and only then sends the
        // prepared event.
        handler.postAtTime(() -> {
            if (gen != generation) {
                return;
            }
            if (error != 0) {
                state = State.IDLE;
                Bundle b = new Bundle();
                b.putString("EVT_MSG", "cannot open " + url);
                event(error, b);
                return;
            }
            durationMs = STAND_IN_DURATION_MS;
            positionMs = Math.min(durationMs, Math.max(0, (long) (startTime * 1000)));
            state = State.PREPARED;
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            if (gen == generation && state == State.PREPARED && (autoPlay || resumeOnPrepared)) {
                play();
            }
        }, playback, SystemClock.uptimeMillis());
        return 0;
    }

    /** 0 if the URL can be opened, else the error event: -2301 unreadable URL, -2303 missing file. */
    private static int openError(String url) {
        if (TextUtils.isEmpty(url)) {
            return -2301;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath() != null && new File(uri.getPath()).isFile() ? 0 : -2303;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return TextUtils.isEmpty(uri.getHost()) ? -2301 : 0;
        }
        if (scheme == null && url.startsWith("/")) {
            return new File(url).isFile() ? 0 : -2303;
        }
        return -2301;
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        handler.removeCallbacksAndMessages(playback);
        state = State.IDLE;
        resumeOnPrepared = false;
        firstFrameSent = false;
        positionMs = 0;
        durationMs = 0;
        return 0;
    }

    public void pause() {
        if (state == State.PLAYING) {
            positionMs = currentMs();
            handler.removeCallbacksAndMessages(playback);
            state = State.PAUSED;
        } else if (state == State.PREPARING) {
            resumeOnPrepared = false;
        }
    }

    public void resume() {
        if (state == State.PREPARED || state == State.PAUSED) {
            play();
        } else if (state == State.PREPARING) {
            resumeOnPrepared = true;
        }
    }

    private void play() {
        state = State.PLAYING;
        clockStart = SystemClock.uptimeMillis();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        if (!firstFrameSent && state == State.PLAYING) {
            firstFrameSent = true;
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
        }
        if (state == State.PLAYING) {
            scheduleTick(generation);
        }
    }

    private void scheduleTick(int gen) {
        int interval = config != null && config.getProgressInterval() > 0
                ? config.getProgressInterval() : DEFAULT_PROGRESS_INTERVAL_MS;
        handler.postAtTime(() -> tick(gen), playback, SystemClock.uptimeMillis() + interval);
    }

    private void tick(int gen) {
        if (gen != generation || state != State.PLAYING) {
            return;
        }
        long now = currentMs();
        if (now >= durationMs) {
            positionMs = durationMs;
            clockStart = SystemClock.uptimeMillis();
            sendProgress();
            if (loop) {
                positionMs = 0;
            } else {
                state = State.ENDED;
                handler.removeCallbacksAndMessages(playback);
                event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                return;
            }
        } else {
            sendProgress();
        }
        if (gen == generation && state == State.PLAYING) {
            scheduleTick(gen);
        }
    }

    private void sendProgress() {
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) currentMs());
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, durationMs);
        b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, durationMs);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
        if (listener != null) {
            Bundle net = new Bundle();
            // Network speed is always 0 here, as nothing is fetched; the SDK reports the measured
            // network status.
            net.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, 0);
            listener.onNetStatus(this, net);
        }
    }

    private void event(int code, Bundle bundle) {
        if (listener != null) {
            listener.onPlayEvent(this, code, bundle);
        }
    }

    private long currentMs() {
        if (state != State.PLAYING) {
            return positionMs;
        }
        long played = (long) ((SystemClock.uptimeMillis() - clockStart) * rate);
        return Math.min(durationMs, positionMs + played);
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (durationMs == 0) {
            return;
        }
        positionMs = Math.max(0, Math.min(durationMs, (long) (seconds * 1000)));
        clockStart = SystemClock.uptimeMillis();
        if (state == State.ENDED) {
            state = State.PAUSED;
        }
    }

    /** The program-date-time of a VOD source is its position. */
    public void seekToPdtTime(long pdtTimeMs) {
        seek(pdtTimeMs / 1000f);
    }

    public float getCurrentPlaybackTime() {
        return currentMs() / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    public float getPlayableDuration() {
        return durationMs / 1000f;
    }

    public float getBufferDuration() {
        return durationMs / 1000f;
    }

    /** No frame is decoded, so the picture has no size. */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setRate(float rate) {
        if (state == State.PLAYING) {
            positionMs = currentMs();
            clockStart = SystemClock.uptimeMillis();
        }
        this.rate = rate;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /**
     * Does nothing here; the SDK mutes or unmutes the audio.
     */
    public void setMute(boolean mute) {
    }

    public void setAudioNormalization(float value) {
    }

    /**
     * Ignored here; the SDK sets the playback volume.
     */
    public void setAudioPlayoutVolume(int volume) {
    }

    public boolean setRequestAudioFocus(boolean request) {
        return true;
    }

    /**
     * Render mode, rotation and mirroring are all ignored here, as no picture is drawn; the SDK
     * applies them to the rendered video.
     */
    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setMirror(boolean mirror) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setToken(String token) {
    }

    public void setStringOption(String key, Object value) {
    }

    /** A stream with no decoded picture reports no bitrates. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    /**
     * Only stored here; the SDK switches to the stream at this index.
     */
    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    public int getBitrateIndex() {
        return bitrateIndex;
    }

    /** The view shows no picture, so the snapshot is a black frame of the view's size (null if it has none). */
    public void snapshot(TXLivePlayer.ITXSnapshotListener snapshotListener) {
        if (snapshotListener == null) {
            return;
        }
        TXCloudVideoView view = playerView;
        handler.post(() -> snapshotListener.onSnapshot(view != null && view.getWidth() > 0 && view.getHeight() > 0
                ? Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565) : null));
    }

    /**
     * Ignored here; the SDK attaches the player to the given TRTC instance.
     */
    public void attachTRTC(Object trtcCloud) {
    }

    public void detachTRTC() {
    }

    /**
     * Ignored, so getSubtitleTrackInfo stays empty; the SDK adds the subtitle file as a selectable
     * track.
     */
    public void addSubtitleSource(String url, String name, String mimeType) {
    }

    public List<TXTrackInfo> getSubtitleTrackInfo() {
        return new ArrayList<>();
    }

    public List<TXTrackInfo> getAudioTrackInfo() {
        return new ArrayList<>();
    }

    /**
     * Ignored here; the SDK switches to the audio or subtitle track with this index.
     */
    public void selectTrack(int index) {
    }

    public void deselectTrack(int index) {
    }

    public void setSubtitleView(TXSubtitleView view) {
    }

    public void setSubtitleStyle(TXSubtitleRenderModel model) {
    }
}
