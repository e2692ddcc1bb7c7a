/*
 * Implemented by a player that receives a PlayerStatisticsListener through attach, and null
 * through attach to unlink it.
 */
package com.tencent.qcloud.tuiplayer.core.player;

public interface PlayerStatsAware {

    void attach(PlayerStatisticsListener statsPipeline);

    void detach();

    void destroy();
}
