/*
 * ViewClickHelper calls createVodPlayer for model type 1, createLivePlayer for type 2, and
 * recyclePlayer for every player it drops from its pool, whether the player was replaced, removed
 * or cleared.
 */
package com.tencent.qcloud.tuiplayer.core.engine;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;

/**
 * Builds players for the items of a list, and takes back the ones no longer needed.
 */
public interface PlayerCreator {
    ITUIVodPlayer createVodPlayer(String cacheKey);

    ITUILivePlayer createLivePlayer(String cacheKey);

    /**
     * The pool never calls this with null.
     */
    void recyclePlayer(ITUIBasePlayer player);
}
