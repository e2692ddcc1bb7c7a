// Stand-in for the Tencent LiteAV SDK's live player (not the SDK): nothing is pulled or decoded. A
// stream URL with a host connects and plays on the main looper; any other URL reports an error.
package com.tencent.live2.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private static final int OK = 0;
    private static final int ERROR_FAILED = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return OK;
    }

    @Override
    public int setRenderView(TextureView view) {
        return OK;
    }

    @Override
    public int setRenderView(SurfaceView view) {
        return OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        stopPlay();
        this.url = url;
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        boolean canOpen = uri != null && uri.getScheme() != null && !TextUtils.isEmpty(uri.getHost());
        // Success events come on the next main-loop turn without any network contact, and no
        // resolution, statistics or volume callbacks ever follow, unlike the SDK.
        handler.post(() -> {
            if (observer == null) {
                return;
            }
            if (!canOpen) {
                observer.onError(this, ERROR_FAILED, "cannot open " + url, new Bundle());
                return;
            }
            playing = true;
            observer.onConnected(this, new Bundle());
            observer.onVideoPlaying(this, true, new Bundle());
            observer.onAudioPlaying(this, true, new Bundle());
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return OK;
    }

    @Override
    public int resumeAudio() {
        return OK;
    }

    @Override
    public int pauseVideo() {
        return OK;
    }

    @Override
    public int resumeVideo() {
        return OK;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        return OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return OK;
    }

    @Override
    public int switchStream(String url) {
        return startLivePlay(url);
    }

    @Override
    public ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList() {
        // This list is always empty here, while the SDK lists the streams of the current playback.
        return new ArrayList<>();
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        return OK;
    }

    @Override
    public int snapshot() {
        handler.post(() -> {
            if (observer != null) {
                // The bitmap is always null here, where the SDK passes the captured video frame.
                observer.onSnapshotComplete(this, null);
            }
        });
        return OK;
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        return OK;
    }

    @Override
    public void showDebugView(boolean isShow) {
    }

    @Override
    public int setProperty(String key, Object value) {
        return OK;
    }

    @Override
    public int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params) {
        // This always fails here, so recording never starts, while the SDK begins recording and
        // reports through onLocalRecordBegin.
        return ERROR_FAILED;
    }

    @Override
    public void stopLocalRecording() {
    }
}
