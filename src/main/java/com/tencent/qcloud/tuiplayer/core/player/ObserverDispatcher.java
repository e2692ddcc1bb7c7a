/*
 * Fans out every TUIVodObserver callback to a list of registered observers, so one object can
 * serve as a VOD player's single observer. Each callback iterates the list in registration order
 * and forwards its arguments unchanged. An exception thrown by one observer skips the observers
 * after it and reaches the caller. The CopyOnWriteArrayList lets observers register or unregister
 * during a callback without disturbing the loop already running.
 */
package com.tencent.qcloud.tuiplayer.core.player;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.rtmp.TXTrackInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverDispatcher implements TUIVodObserver {

    /**
     * The field is public, so direct writes to it skip addObserver's duplicate check.
     */
    public List<TUIVodObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Uses equals to detect duplicates. A second add of the same observer is ignored.
     */
    public void addObserver(TUIVodObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle b) {
        for (TUIVodObserver observer : observers) {
            observer.onError(errorCode,errorMsg,b);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        for (TUIVodObserver observer : observers) {
            observer.onFirstFrameRendered();
        }
    }

    @Override
    public void onPlayBegin() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayBegin();
        }
    }

    @Override
    public void onPlayEnd() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayEnd();
        }
    }

    /**
     * Of all the callbacks here, only onPlayEvent passes the player, so it is the one an observer
     * can use to tell players apart.
     */
    @Override
    public void onPlayEvent(ITUIVodPlayer player, int eventId, Bundle b) {
        for (TUIVodObserver observer : observers) {
            observer.onPlayEvent(player, eventId,b);
        }
    }

    @Override
    public void onPlayLoading() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayLoading();
        }
    }

    @Override
    public void onPlayLoadingEnd() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayLoadingEnd();
        }
    }

    @Override
    public void onPlayPause() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayPause();
        }
    }

    @Override
    public void onPlayPrepare() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayPrepare();
        }
    }

    @Override
    public void onPlayProgress(long current, long total, long playable) {
        for (TUIVodObserver observer : observers) {
            observer.onPlayProgress(current, total, playable);
        }
    }

    @Override
    public void onPlayStop() {
        for (TUIVodObserver observer : observers) {
            observer.onPlayStop();
        }
    }

    @Override
    public void onRcvFirstIframe() {
        for (TUIVodObserver observer : observers) {
            observer.onRcvFirstIframe();
        }
    }

    /**
     * Every observer receives the same list instance. Changes one observer makes to it are visible
     * to the observers after it.
     */
    @Override
    public void onRcvSubTitleTrackInformation(List<TXTrackInfo> subTitleInfo) {
        for (TUIVodObserver observer : observers) {
            observer.onRcvSubTitleTrackInformation(subTitleInfo);
        }
    }

    @Override
    public void onRcvTrackInformation(List<TXTrackInfo> trackInfo) {
        for (TUIVodObserver observer : observers) {
            observer.onRcvTrackInformation(trackInfo);
        }
    }

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo info) {
        for (TUIVodObserver observer : observers) {
            observer.onRecFileVideoInfo(info);
        }
    }

    @Override
    public void onResolutionChanged(long width, long height) {
        for (TUIVodObserver observer : observers) {
            observer.onResolutionChanged(width, height);
        }
    }

    @Override
    public void onSeek(float position) {
        for (TUIVodObserver observer : observers) {
            observer.onSeek(position);
        }
    }

    /**
     * Events arriving after this call are dropped until observers are registered again.
     */
    public void clearObservers() {
        observers.clear();
    }


    public boolean containsObserver(TUIVodObserver observer) {
        return observers.contains(observer);
    }

    /**
     * Removes the first equal observer. Removing one that is not registered does nothing.
     */
    public void removeObserver(TUIVodObserver observer) {
        observers.remove(observer);
    }
}
