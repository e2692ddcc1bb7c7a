/*
 * Host-side contract; PreloadCore reads getCurrentPlayingIndex from it to start preloading.
 */
package com.tencent.qcloud.tuiplayer.core.api;

public interface TUIPlayerBridge {

    void postHandlePlayCurrent(int scrollState);

    void onCurrentPlayEnd();

    int getCurrentPlayingIndex();

    int getCurrentScrollState();

    void postOnMain(Runnable run);
}
