package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.common.anno.TUISourceDataType;

/**
 * Shown implementations return source type 1 for VOD, 2 for live and 3 for the default. They
 * report a pre-download size of -1 when none is configured.
 */
public interface PlaySource {

    /**
     * AppId
     */
    int getAppId();

    /**
     * 应用视频基本信息
     *
     * @param videoInfo 视频基本信息
     */
    void applyFileVideoInfo(TUIFileVideoInfo videoInfo);


    /**
     * 播放标识
     *
     * @return String fileId 或播放地址
     */
    String getPlayUrl();

    /**
     * 播放签名 psign
     */
    String getPSign();

    /**
     * 视频源
     *
     * @return String 视频源
     */
    String getVideoUrl();

    /**
     * 预下载大小
     */
    float getPreDownloadSize();

    /**
     * 数据来源类型
     *
     * @return {@link TUISourceDataType}
     */
    @TUISourceDataType
    int getSourceType();

    /**
     * @return String fileId
     */
    String getFileId();

    /**
     * 源数据
     *
     * @return {@link TUIPlaySource}
     */
    TUIPlaySource getModel();
}
