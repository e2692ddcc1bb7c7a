/*
 * Wraps one TXVodPlayer and passes the normalisation value to it unchanged.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.rtmp.TXVodPlayer;

/**
 * Hands the strategy's loudness normalisation to the player, and says whether a signed (pSign)
 * source may be played by its URL; it may not, so such sources go through their file id.
 */
public class AudioNormalizer {
    /**
     * The player passed in at construction; this class never releases it.
     */
    private final TXVodPlayer player;

    public AudioNormalizer(TXVodPlayer player) {
        this.player = player;
    }

    public void setAudioNormalization(float value) {
        player.setAudioNormalization(value);
    }

    public boolean canSignUrlPlay() {
        // A constant false, whatever the player or source.
        return false;
    }
}
