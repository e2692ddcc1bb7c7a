/*
 * Fans out every TUILiveObserver callback to a list of registered observers, so one object can
 * stand as a live player's single observer. Each callback loops over the list in registration
 * order and passes its arguments through unchanged. Nothing is filtered or caught: an exception
 * from one observer stops delivery to the observers after it and propagates to the caller. Because
 * the list is a CopyOnWriteArrayList, an observer may add or remove observers from inside a
 * callback. The loop in progress keeps iterating its own snapshot, and the change applies from the
 * next event on.
 */
package com.tencent.qcloud.tuiplayer.core.player;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUILiveObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveObserverDispatcher implements TUILiveObserver {

    /**
     * The field is public, so outside code can add to it directly and bypass the duplicate check
     * in addObserver.
     */
    public List<TUILiveObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Membership is tested with equals. Registering the same observer twice is ignored, so each
     * event reaches it only once.
     */
    public void addObserver(TUILiveObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onAudioLoading(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onAudioLoading(player,extraInfo);
        }
    }

    @Override
    public void onAudioPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onAudioPlaying(player,firstPlay,extraInfo);
        }
    }

    @Override
    public void onConnected(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onConnected(player,extraInfo);
        }
    }

    @Override
    public void onError(ITUILivePlayer player, int errorCode, String errorMsg, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onError(player,errorCode,errorMsg,extraInfo);
        }
    }

    @Override
    public void onLocalRecordBegin(ITUILivePlayer player, int errCode, String storagePath) {
        for (TUILiveObserver observer : observers) {
            observer.onLocalRecordBegin(player,errCode,storagePath);
        }
    }

    @Override
    public void onLocalRecordComplete(ITUILivePlayer player, int errCode, String storagePath) {
        for (TUILiveObserver observer : observers) {
            observer.onLocalRecordComplete(player,errCode,storagePath);
        }
    }

    @Override
    public void onLocalRecording(ITUILivePlayer player, long duration, String storagePath) {
        for (TUILiveObserver observer : observers) {
            observer.onLocalRecording(player,duration,storagePath);
        }
    }

    /**
     * onPlayPause and onPlayStop carry no player argument. An observer shared by several players
     * cannot tell from this call alone which player paused or stopped.
     */
    @Override
    public void onPlayPause() {
        for (TUILiveObserver observer : observers) {
            observer.onPlayPause();
        }
    }

    @Override
    public void onPlayStop() {
        for (TUILiveObserver observer : observers) {
            observer.onPlayStop();
        }
    }

    @Override
    public void onPlayoutAudioFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {
        for (TUILiveObserver observer : observers) {
            observer.onPlayoutAudioFrame(player,audioFrame);
        }
    }

    @Override
    public void onPlayoutVolumeUpdate(ITUILivePlayer player, int volume) {
        for (TUILiveObserver observer : observers) {
            observer.onPlayoutVolumeUpdate(player,volume);
        }
    }

    /**
     * The same byte array instance goes to every observer in turn. If one observer modifies it,
     * the observers after it see the changed bytes.
     */
    @Override
    public void onReceiveSeiMessage(ITUILivePlayer player, int payloadType, byte[] data) {
        for (TUILiveObserver observer : observers) {
            observer.onReceiveSeiMessage(player,payloadType,data);
        }
    }

    @Override
    public void onRenderVideoFrame(ITUILivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
        for (TUILiveObserver observer : observers) {
            observer.onRenderVideoFrame(player,videoFrame);
        }
    }

    @Override
    public void onSnapshotComplete(ITUILivePlayer player, Bitmap image) {
        for (TUILiveObserver observer : observers) {
            observer.onSnapshotComplete(player,image);
        }
    }

    @Override
    public void onStatisticsUpdate(ITUILivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        for (TUILiveObserver observer : observers) {
            observer.onStatisticsUpdate(player,statistics);
        }
    }

    @Override
    public void onStreamSwitched(ITUILivePlayer player, String url, int code) {
        for (TUILiveObserver observer : observers) {
            observer.onStreamSwitched(player,url,code);
        }
    }

    @Override
    public void onVideoLoading(ITUILivePlayer player, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onVideoLoading(player,extraInfo);
        }
    }

    @Override
    public void onVideoPlaying(ITUILivePlayer player, boolean firstPlay, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onVideoPlaying(player,firstPlay,extraInfo);
        }
    }

    @Override
    public void onVideoResolutionChanged(ITUILivePlayer player, int width, int height) {
        for (TUILiveObserver observer : observers) {
            observer.onVideoResolutionChanged(player,width,height);
        }
    }

    @Override
    public void onWarning(ITUILivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
        for (TUILiveObserver observer : observers) {
            observer.onWarning(player,warningCode,warningMsg,extraInfo);
        }
    }

    /**
     * After this call, events still arrive here but reach no one until observers are added again.
     */
    public void clearObservers() {
        observers.clear();
    }

    public boolean containsObserver(TUILiveObserver observer) {
        return observers.contains(observer);
    }

    /**
     * Removes the first observer that equals the argument. An observer that is not registered is a
     * no-op.
     */
    public void removeObserver(TUILiveObserver observer) {
        observers.remove(observer);
    }
}
