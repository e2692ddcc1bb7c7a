package com.tencent.qcloud.tuiplayer.core.player;

/**
 * The callbacks that VOD and live observers share.
 */
public interface ITUIBasePlayerObserver {
    void onPlayPause();

    void onPlayStop();
}
