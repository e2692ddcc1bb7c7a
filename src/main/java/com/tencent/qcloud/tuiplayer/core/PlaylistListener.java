package com.tencent.qcloud.tuiplayer.core;

/**
 * 监听播放列表数据的变化
 */
public interface PlaylistListener {

    /**
     * 列表有新数据添加
     * */
    void onModelsAdded(PlaylistManager elements);

    /**
     * 列表有数据移除
     * */
    void onModelsRemoved(PlaylistManager playlistManager);

    /**
     * 列表数据重置
     * */
    void onModelsReset(PlaylistManager playlistManager);

    /**
     * 列表数据清空
     * */
    void onModelsCleared(PlaylistManager playlistManager);
}
