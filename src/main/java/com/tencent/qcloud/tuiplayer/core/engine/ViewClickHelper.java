/*
 * Keeps a map from cache key to player, guarded by the instance lock. obtainPlayer reuses an entry
 * of the right type; otherwise it recycles whatever the key held and asks the creator for a new
 * player. Players leave the map only through obtainPlayer, prepareNewPlayer or clear, and each one
 * that leaves is handed to the creator's recyclePlayer.
 */
package com.tencent.qcloud.tuiplayer.core.engine;

import com.tencent.qcloud.tuiplayer.core.LiveConfigChangeEvent;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIBasePlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUILivePlayer;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The player pool: one player per cache key, built by the creator for the item's model type (1 for
 * VOD, 2 for live) and handed back to it when its key is dropped. Players are configured by the
 * creator; the config manager is not needed here.
 */
public class ViewClickHelper implements PlayerFactory {
    private static final String TAG = "TUIPlayerPool";

    private final PlayerCreator creator;
    /**
     * A plain HashMap, so every access goes through the synchronized methods below.
     */
    private final Map<String, ITUIBasePlayer> players = new HashMap<>();

    public ViewClickHelper(PlayerCreator creator, LiveConfigChangeEvent configManager) {
        this.creator = creator;
    }

    /**
     * The pooled player for the key, or null when there is none or its type differs.
     */
    public synchronized ITUIBasePlayer getPlayer(String cacheKey, int modelType) {
        ITUIBasePlayer player = players.get(cacheKey);
        // A type mismatch counts as absent, for example a VOD player stored under a key that is
        // asked for as type 2.
        return isOfType(player, modelType) ? player : null;
    }

    public synchronized ITUIBasePlayer obtainPlayer(String cacheKey, int modelType) {
        ITUIBasePlayer player = getPlayer(cacheKey, modelType);
        if (player == null) {
            // Recycles a mismatched entry before building: with key a holding a VOD player and
            // type 2 requested, the VOD player goes back to the creator and a live player takes
            // its place.
            recycle(players.remove(cacheKey));
            // Any type other than 1 or 2 builds nothing, so the key is left empty and null is
            // returned.
            if (modelType == 1) {
                player = creator.createVodPlayer(cacheKey);
            } else if (modelType == 2) {
                player = creator.createLivePlayer(cacheKey);
            }
            // A null from the creator is not stored, so the next call asks the creator again.
            if (player != null) {
                players.put(cacheKey, player);
            }
            TUIPlayerLog.v(TAG, "obtainPlayer created:" + player + ", cacheKey:" + cacheKey);
        }
        return player;
    }

    @Override
    public ITUIBasePlayer createPlayer(String cacheKey, int modelType) {
        // Not synchronized itself; obtainPlayer takes the lock.
        return obtainPlayer(cacheKey, modelType);
    }

    /**
     * Drops the key's player, so the next obtain builds a fresh one.
     */
    public synchronized void prepareNewPlayer(String cacheKey, int modelType) {
        // Recycles and forgets the key's entry; a key with nothing stored is left as it is.
        recycle(players.remove(cacheKey));
    }

    public synchronized void clear() {
        for (ITUIBasePlayer player : players.values()) {
            recycle(player);
        }
        // Emptied after the loop, because removing entries inside the for-each would throw
        // ConcurrentModificationException.
        players.clear();
    }

    private void recycle(ITUIBasePlayer player) {
        if (player != null) {
            creator.recyclePlayer(player);
        }
    }

    private static boolean isOfType(ITUIBasePlayer player, int modelType) {
        if (player == null) {
            return false;
        }
        // Type 2 needs a live player; any other type accepts every player that is not live.
        return modelType == 2 ? player instanceof ITUILivePlayer : !(player instanceof ITUILivePlayer);
    }
}
