package com.tencent.qcloud.tuiplayer.core.api.ui.player;

/**
 * The VOD player as the layers see it.
 */
public interface ITUIPlayer extends ITUIVodPlayer {
}
