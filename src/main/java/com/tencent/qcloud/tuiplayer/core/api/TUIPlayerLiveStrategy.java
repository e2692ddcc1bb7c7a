/*
 * Holds live-stream settings: whether to keep the previous live view, a display view factory, a
 * render mode and extra key-value info. Values are set through the nested Builder, which writes
 * the fields directly. getExtInfoMap returns the stored map itself rather than a copy, so callers
 * can still change it.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播拉流策略设置，类似 {@link TUIPlayerVodStrategy}
 */
public class TUIPlayerLiveStrategy {

    /**
     * By default the previous live stream is not retained and the render mode is 0.
     */
    private boolean                         mIsRetainPreLive = false;

    private IDisplayViewFactory             mDisplayViewFactory;

    private final Map<String, Object>       mExtInfoMap      = new HashMap<>();

    @TUIRenderModeParam
    private int                             mRenderMode      = 0;

    public IDisplayViewFactory getDisplayViewFactory() {
        return mDisplayViewFactory;
    }

    public Map<String, Object> getExtInfoMap() {
        return mExtInfoMap;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    public boolean isRetainPreLive() {
        return mIsRetainPreLive;
    }

    public static class Builder {

        private TUIPlayerLiveStrategy mStrategy;

        /**
         * A given strategy is edited in place, so build returns that same object; null starts from
         * a fresh default instance.
         */
        public Builder(TUIPlayerLiveStrategy strategy) {
            if (strategy != null) {
                mStrategy = strategy;
            } else {
                mStrategy = new TUIPlayerLiveStrategy();
            }
        }

        public Builder() {
            mStrategy = new TUIPlayerLiveStrategy();
        }

        /**
         * 设置自定义视图工厂
         *
         * @param factory 视图工厂，用于创建播放器自定义视图
         */
        public Builder setDisplayViewFactory(IDisplayViewFactory factory) {
            mStrategy.mDisplayViewFactory = factory;
            return this;
        }

        public Builder setIsRetainPreLive(boolean isRetainPreLive) {
            mStrategy.mIsRetainPreLive = isRetainPreLive;
            return this;
        }

        /**
         * 设置视频渲染模式
         */
        public Builder setRenderMode(@TUIRenderModeParam int renderMode) {
            mStrategy.mRenderMode = renderMode;
            return this;
        }

        /**
         * 设置扩展信息
         */
        public Builder setExtInfo(Map<String, Object> extInfo) {
            // Replaces rather than merges: earlier entries are cleared, and a null argument leaves
            // the map empty.
            mStrategy.mExtInfoMap.clear();
            if (extInfo != null) {
                mStrategy.mExtInfoMap.putAll(extInfo);
            }
            return this;
        }

        /**
         * Returns the same instance on every call, so later builder calls keep changing a strategy
         * that has already been built.
         */
        public TUIPlayerLiveStrategy build() {
            return mStrategy;
        }

    }

}
