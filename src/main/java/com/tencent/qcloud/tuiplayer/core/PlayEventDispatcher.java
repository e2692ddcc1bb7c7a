/*
 * Observes a player as a TUIVodObserver and reacts only to event 2008 in onPlayEvent. Each
 * registered PreloadCondition that matches the event is triggered, and every condition that then
 * reports finished is removed. All other callbacks are empty. Conditions are added once each
 * through addCondition and dropped by clearConditions or when they finish. setPlayer moves this
 * observer's registration between players.
 */
package com.tencent.qcloud.tuiplayer.core;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.qcloud.tuiplayer.core.player.PlayerObservable;
import com.tencent.rtmp.TXTrackInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 仅用于预下载的播放状态监听与触发
 */
public class PlayEventDispatcher implements TUIVodObserver {
    private PlayerObservable        player;

    /**
     * Kept in insertion order and free of duplicates by equals, because addCondition checks
     * contains before adding.
     */
    private final List<PreloadCondition> conditions = new ArrayList<>();

    public void addCondition(PreloadCondition condition) {
        if (!conditions.contains(condition)) {
            conditions.add(condition);
        }
    }

    @Override
    public void onPlayBegin() {}

    @Override
    public void onPlayPause() {}

    @Override
    public void onPlayStop() {}

    @Override
    public void onPlayPrepare() {}

    @Override
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {
        if (event == 2008) {
            // The iterator lets finished conditions be removed during the loop. An onTriggered
            // that calls addCondition or clearConditions would change the list under the iterator
            // and make the next step throw ConcurrentModificationException.
            Iterator<PreloadCondition> iterator = conditions.listIterator();
            while (iterator.hasNext()) {
                PreloadCondition condition = iterator.next();
                if (condition.matches(2008)) {
                    condition.onTriggered(2008);
                }
                // Checked whether or not the condition matched, so a condition that reports
                // finished is removed on the next 2008 event even if it never matched.
                if (condition.isFinished()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle param) {}

    @Override
    public void onPlayEnd() {}

    @Override
    public void onResolutionChanged(long width, long height) {}

    @Override
    public void onPlayLoading() {}

    @Override
    public void onPlayLoadingEnd() {}

    @Override
    public void onRcvFirstIframe() {}

    @Override
    public void onRcvTrackInformation(List<TXTrackInfo> trackInfoList) {}

    @Override
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> trackInfoList) {}

    @Override
    public void onSeek(float progress) {}

    @Override
    public void onPlayProgress(long current, long total, long playable) {}

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo videoInfo) {}

    public void clearConditions() {
        conditions.clear();
    }

    public void setPlayer(PlayerObservable target) {
        // For a different target, the observer is detached from the old player and attached to the
        // new one, and a null on either side is skipped. Passing the same non-null player again
        // removes and then re-adds the observer.
        if (player != target) {
            if (player != null) {
                player.removePlayerObserver(this);
            }
            player = target;
            if (player != null) {
                player.addPlayerObserver(this);
            }
        } else {
            if (player != null) {
                player.removePlayerObserver(this);
                player.addPlayerObserver(this);
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {}
}
