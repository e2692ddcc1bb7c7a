/*
 * One method that maps a cache key and a model type to a player; ViewClickHelper implements it by
 * delegating to obtainPlayer.
 */
package com.tencent.qcloud.tuiplayer.core.engine;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;

/**
 * Hands out the player for a cache key, creating it when there is none.
 */
public interface PlayerFactory {
    ITUIBasePlayer createPlayer(String cacheKey, int modelType);
}
