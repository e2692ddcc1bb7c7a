/*
 * Declares the controls shared by live and on-demand players: attaching a render view, stopping,
 * pausing and resuming, querying play state, and setting render mode and mute.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

/**
 * TUIPlayer: Player 播放器接口，封装了主要的接口函数和关键属性
 * 分为直播播放和点播播放，区别在于直播不能seek，而且接口有所不同
 */
public interface ITUIBasePlayer {

    void setDisplayView(TUIVideoRenderView displayView);

    void stop();

    /**
     * The flag chooses whether the last shown frame is cleared on stop.
     */
    void stop(boolean clearLastImg);

    void pause();

    void resumePlay();

    boolean isPlaying();

    void setRenderMode(@TUIRenderModeParam int renderMode);

    @TUIRenderModeParam
    int getRenderMode();

    void setMute(boolean mute);

}
