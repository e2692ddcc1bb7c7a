/*
 * Defines the callbacks an on-demand player sends to observers added with
 * ITUIVodPlayer.addPlayerObserver. They cover preparation, start, progress, first frame, seek,
 * end, loading, track and file information, errors and resolution changes. Only onPlayEvent passes
 * the player; the other callbacks carry no player reference.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.player.ITUIBasePlayerObserver;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;

public interface TUIVodObserver extends ITUIBasePlayerObserver {

    void onPlayPrepare();

    void onPlayBegin();

    void onPlayProgress(long currentPosition, long totalDuration, long durationPlayable);

    void onFirstFrameRendered();

    void onSeek(float position);

    void onPlayEnd();

    void onPlayLoading();

    void onPlayLoadingEnd();

    void onRcvFirstIframe();

    void onRcvTrackInformation(List<TXTrackInfo> trackInfo);

    void onRcvSubTitleTrackInformation(List<TXTrackInfo> subtitleTrackInfo);

    void onRecFileVideoInfo(TUIFileVideoInfo fileVideoInfo);

    /**
     * Carries the raw event code and its Bundle, alongside the typed callbacks above.
     */
    void onPlayEvent(ITUIVodPlayer player, int event, Bundle param);

    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onResolutionChanged(long width, long height);

}
