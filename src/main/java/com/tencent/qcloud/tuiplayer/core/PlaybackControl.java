/*
 * Playback commands the outer layer issues on a bound player; LiveBinderHandler and
 * VodBinderHandler return 0 from every int method.
 */
package com.tencent.qcloud.tuiplayer.core;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public interface PlaybackControl {

    void seekTo(float progress);

    int start();

    int pause();

    int resume();

    void togglePlay();

    int stop();

    boolean isPlaying();

    void setLoop(boolean loop);

    @Nullable
    TUIPlaySource getModel();
}
