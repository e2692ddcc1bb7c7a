/*
 * Adds a binding lifecycle to playback control. bind attaches a player to a view and controller,
 * unbind detaches it, and release tears everything down. onStrategyChanged refreshes settings that
 * unbind uses.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.ITUIVideoView;

public interface PlayerBinder extends PlaybackControl {
    void bind(ITUIVideoView videoView, ITUIBasePlayer player, String tag, TUIPlayerController playerController);

    void unbind(TUIPlayerController playerController);

    void release();

    void onStrategyChanged(LiveConfigChangeEvent configManager);
}
