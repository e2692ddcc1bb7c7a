/*
 * Holds on-demand playback and preload settings with defaults: three concurrent preloads, buffer
 * sizes, a preferred resolution, a progress interval, render, media, resume and super-resolution
 * modes, and flags for auto bitrate, accurate seek and keeping the previous video. Values are set
 * through the nested Builder, which writes the fields of one instance directly. A builder built
 * from an existing strategy edits that object, so a strategy can change after it has been handed
 * on. toString lists every field for logging.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIMediaTypeParam;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUIResumeModeParam;
import com.tencent.qcloud.tuiplayer.core.api.anno.TUISRModeParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 点播拉流策略设置
 */
public class TUIPlayerVodStrategy {

    /**
     * Number of preloads to run at once; the builder stores any int without a range check.
     */
    private int                             mPreloadConcurrentCount = 3;
    /**
     * Buffer and download sizes are floats with no range check: 1, 0.5 and 10 by default.
     */
    private float                           mPreDownloadSize        = 1;
    private float                           mPreloadBufferSizeInMB  = 0.5f;
    private float                           mMaxBufferSize          = 10;
    /**
     * Resolution as a pixel count: 1280 * 720 = 921600 by default.
     */
    private long                            mPreferredResolution    = 1280 * 720;
    private int                             mProgressInterval       = 500;
    @TUIRenderModeParam
    private int                             mRenderMode             = 0;
    private final Map<String, Object>       mExtInfoMap             = new HashMap<>();
    private long                            mPreloadPlayDelayTime   = 10000L;
    @TUIMediaTypeParam
    private int                             mMediaType              = 0;
    @TUIResumeModeParam
    private int                             mResumeModel            = 0;
    private IDisplayViewFactory             mDisplayViewFactory;
    /**
     * Auto bitrate defaults to off (Java false), while accurate seek defaults to on.
     */
    private boolean                         mEnableAutoBitrate;
    private boolean                         mEnableAccurateSeek = true;
    /**
     * Unlike the other fields this one is public, so it can be assigned without the builder; it
     * defaults to 1.0.
     */
    public float                         mAudioNormalization = 1.0f;
    /**
     * The previous video is not kept by default; read through isRetainPreVod.
     */
    private boolean                         mIsRetainPre = false;

    @TUISRModeParam
    private int                             mSRMode                 = 0;

    /**
     * Returns the public field, so it also reflects any direct assignment.
     */
    public float getAudioNormalization() {
        return mAudioNormalization;
    }

    /**
     * @hide
     */
    public IDisplayViewFactory getDisplayViewFactory() {
        return mDisplayViewFactory;
    }

    public Map<String, Object> getExtInfoMap() {
        return mExtInfoMap;
    }

    public float getMaxBufferSize() {
        return mMaxBufferSize;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public float getPreDownloadSize() {
        return mPreDownloadSize;
    }

    public long getPreferredResolution() {
        return mPreferredResolution;
    }

    public float getPreloadBufferSizeInMB() {
        return mPreloadBufferSizeInMB;
    }

    public int getPreloadConcurrentCount() {
        return mPreloadConcurrentCount;
    }

    public int getProgressInterval() {
        return mProgressInterval;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    /**
     * Returns the value stored by setResumeMode.
     */
    public int getResumeModel() {
        return mResumeModel;
    }

    public boolean isEnableAccurateSeek() {
        return mEnableAccurateSeek;
    }

    public boolean isEnableAutoBitrate() {
        return mEnableAutoBitrate;
    }

    /**
     * Reads mIsRetainPre, the flag set by setIsRetainPreVod.
     */
    public boolean isRetainPreVod() {
        return mIsRetainPre;
    }

    /**
     * 获取图像超分辨率模式 {@link TUISRModeParam}
     */
    @TUISRModeParam
    public int getSuperResolutionMode() {
        return mSRMode;
    }

        /**
         * Includes the ext info map and view factory through their own toString output.
         */
        @NonNull
    @Override
    public String toString() {
        return "mPreloadConcurrentCount:" + mPreloadConcurrentCount + ",mPreDownloadSize:"
                + mPreDownloadSize + ",mPreloadBufferSizeInMB:" + mPreloadBufferSizeInMB
                + ",mMaxBufferSize:" + mMaxBufferSize + ",mPreferredResolution:"
                + mPreferredResolution + ",mProgressInterval:" + mProgressInterval + ",mRenderMode:"
                + mRenderMode + ",mExtInfoMap:" + mExtInfoMap + ",mPreloadPlayDelayTime:"
                + mPreloadPlayDelayTime + ",mMediaType:" + mMediaType + ",mResumeModel:"
                + mResumeModel + ",mDisplayViewFactory:" + mDisplayViewFactory
                + ",mEnableAutoBitrate:" + mEnableAutoBitrate + ",mEnableAccurateSeek:"
                + mEnableAccurateSeek+ ",mIsRetainPreVod:"+mIsRetainPre + ",mSRMode:"
                + mSRMode + ",mAudioNormalization:" + mAudioNormalization;
    }

    /**
     * Fluent builder; every setter writes straight into mStrategy and returns this.
     */
    public static class Builder {

        private TUIPlayerVodStrategy mStrategy;

        /**
         * The given strategy is edited in place, so changes show in that object right away; null
         * starts from defaults.
         */
        public Builder(TUIPlayerVodStrategy strategy) {
            if (strategy != null) {
                mStrategy = strategy;
            } else {
                mStrategy = new TUIPlayerVodStrategy();
            }
        }

        /**
         * Starts from the field defaults listed above.
         */
        public Builder() {
            mStrategy = new TUIPlayerVodStrategy();
        }

        /**
         * 设置自定义视图工厂
         *
         * @param factory 视图工厂，用于创建播放器自定义视图
         * @hide
         */
        public Builder setDisplayViewFactory(IDisplayViewFactory factory) {
            mStrategy.mDisplayViewFactory = factory;
            return this;
        }

        /**
         * 设置自定义扩展信息
         *
         * @param extInfo 携带的自定义扩展信息，存储在Map中传递
         */
        public Builder setExtInfo(Map<String, Object> extInfo) {
            // Clears first, so this replaces the whole map; passing null empties it.
            mStrategy.mExtInfoMap.clear();
            if (extInfo != null) {
                mStrategy.mExtInfoMap.putAll(extInfo);
            }
            return this;
        }

        /**
         * 设置渲染模式。
         *
         * @param renderMode 渲染模式，定义视频显示方式。
         */
        public Builder setRenderMode(@TUIRenderModeParam int renderMode) {
            mStrategy.mRenderMode = renderMode;
            return this;
        }

        /**
         * 设置媒体播放类型。
         *
         * @param mediaType 选择的媒体播放类型。
         */
        public Builder setMediaType(@TUIMediaTypeParam int mediaType) {
            mStrategy.mMediaType = mediaType;
            return this;
        }

        /**
         * 设置图像超分辨率模式 {@link TUISRModeParam}
         *
         * @param mode 超分辨率模式。
         */
        public Builder setSuperResolutionMode(@TUISRModeParam int mode) {
            mStrategy.mSRMode = mode;
            return this;
        }

        /**
         * 设置恢复模式。
         *
         * @param resumeMode 恢复模式。
         */
        public Builder setResumeMode(@TUIResumeModeParam int resumeMode) {
            mStrategy.mResumeModel = resumeMode;
            return this;
        }

        /**
         * 设置预加载数量，默认为3。
         *
         * @param count 预加载数量。
         */
        public Builder setPreloadCount(int count) {
            // No bounds check: a negative value is stored as given.
            mStrategy.mPreloadConcurrentCount = count;
            return this;
        }

        /**
         * 设置点播预加载时的预下载大小。
         *
         * @param value 预下载大小。
         */
        public Builder setPreDownloadSize(float value) {
            // Stored as is; for example setPreDownloadSize(2) replaces the default 1.
            mStrategy.mPreDownloadSize = value;
            return this;
        }

        /**
         * 设置启动播放前的预加载数据大小
         *
         * @param value 预加载数据大小
         */
        public Builder setPreLoadBufferSize(float value) {
            // Sets the value later read by getPreloadBufferSizeInMB; the default is 0.5.
            mStrategy.mPreloadBufferSizeInMB = value;
            return this;
        }

        /**
         * 设置最大缓冲大小。
         *
         * @param value 最大缓冲大小。
         */
        public Builder setMaxBufferSize(float value) {
            mStrategy.mMaxBufferSize = value;
            return this;
        }

        /**
         * 设置首选的视频分辨率。
         *
         * @param preferredResolution 首选的视频分辨率（以像素为单位）。
         */
        public Builder setPreferredResolution(long preferredResolution) {
            // Pixel count, for example 1920 * 1080 = 2073600.
            mStrategy.mPreferredResolution = preferredResolution;
            return this;
        }

        /**
         * 启用自动码率选择
         *
         * @param enable 启用自动码率选择
         */
        public Builder enableAutoBitrate(boolean enable) {
            mStrategy.mEnableAutoBitrate = enable;
            return this;
        }

        /**
         * 设置音频响度归一化参数
         */
        public Builder setAudioNormalization(float audioNormalization) {
            // Writes the same public field that callers can also set directly.
            mStrategy.mAudioNormalization = audioNormalization;
            return this;
        }

        /**
         * 设置是否开启精确 seek。
         */
        public Builder setEnableAccurateSeek(boolean enable) {
            mStrategy.mEnableAccurateSeek = enable;
            return this;
        }

        /**
         * 设置是否保留前一个点播画面
         */
        public Builder setIsRetainPreVod(boolean isRetainPreVod){
            mStrategy.mIsRetainPre = isRetainPreVod;
            return this;
        }

        /**
         * 构建TUIPlayerVodStrategy实例。
         *
         * @return TUIPlayerVodStrategy实例
         */
        public TUIPlayerVodStrategy build() {
            // Returns the builder's own instance, not a copy, so later setter calls still change
            // it.
            return mStrategy;
        }
    }

}
