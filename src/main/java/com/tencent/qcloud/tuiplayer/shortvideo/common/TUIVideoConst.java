/*
 * Integer constants for the short-video list: looping play modes numbered 0 to 2, and item view
 * types, which use the negative values -1 to -3.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.common;

public class TUIVideoConst {
    public interface ListPlayMode {
        /**
         * 单循环，当前视频循环播放
         */
        int MODE_ONE_LOOP = 0;

        /**
         * 列表循环
         */
        int MODE_LIST_LOOP = 1;

        /**
         * 自定义模式
         */
        int MODE_CUSTOM = 2;
    }

    public interface ItemType {
        int ITEM_TYPE_VOD = -1;
        int ITEM_TYPE_LIVE = -2;
        int ITEM_TYPE_CUSTOM = -3;
    }
}
