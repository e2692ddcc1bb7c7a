/*
 * Hosts a full-size vertical ViewPager2 of video pages and ties page selection to a
 * TUIPlayerManager so that the selected page plays. A selection reaches PageListener, which
 * records the index and calls startPlayForSelect; that posts a PlayViewTask, which binds the
 * page's view to the manager, starts it and pre-renders the neighbours. New data goes to the
 * player manager first and, only on success, to the adapter in a runnable posted to the main
 * thread. A host lifecycle, when set, pauses and resumes the current video and releases everything
 * on destroy. PlayViewTask and PageListener share the package-private fields mLastPosition,
 * mCurrentPlayMode and mVodStrategy.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuiplayer.core.api.NetStatusListener;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.tools.TUIDataUtils;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.DefaultDataManager;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;
import com.tencent.qcloud.tuiplayer.shortvideo.VideoPagerAdapter;
import com.tencent.qcloud.tuiplayer.shortvideo.common.annoation.ShortPlayMode;
import com.tencent.qcloud.tuiplayer.shortvideo.ViewPagerHelper;

import java.util.List;

/**
 * Short video top ui container, supports embedding on any page.
 */
public class TUIShortVideoView extends FrameLayout implements LifecycleEventObserver, NetStatusListener {

    private static final String TAG = "TUIShortVideoView";
    /**
     * Used as the offscreen page limit: ViewPager2 keeps one page on each side of the current one,
     * so the neighbours that PlayViewTask pre-renders usually already have views.
     */
    private static final int LIST_CACHE_COUNT = 1;

    VideoPagerAdapter mAdapter;

    private PageListener             mPageListener;
    TUIShortVideoListener     mListener;
    private ViewPagerHelper         mViewPagerHelper;
    private ViewPager2               mViewPager;
    private Lifecycle                mLifeCycle;
    private boolean                  mIsOnDestroy;
    /**
     * Set only when ON_PAUSE finds a video playing, so ON_RESUME never restarts a video the user
     * had paused.
     */
    private boolean                  isNeedToResume   = false;
    TUIPlayerManager        mPlayerManager;
    private TUIShortVideoDataManager mDataManager;
    /**
     * Position last played by PlayViewTask; -1 until the first playback.
     */
    int           mLastPosition    = -1;
    @ShortPlayMode
    private       int             mCurrentPlayMode = 0;

    /**
     * PlayViewTask reads this to decide whether the previous page is pre-rendered too;
     * setVodStrategy replaces it.
     */
    TUIPlayerVodStrategy mVodStrategy  = new TUIPlayerVodStrategy.Builder().build();
    private TUIPlayerLiveStrategy    mLiveStrategy = new TUIPlayerLiveStrategy.Builder().build();

    public TUIShortVideoView(@NonNull Context context) {
        this(context, null);
    }

    public TUIShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TUIShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * UI initialization
     *
     * @param context context
     */
    public void init(Context context) {
        TUIPlayerLog.v(TAG, "view start create");
        // Created first because the player manager takes it as its TUIPlayerBridge, and it also
        // receives the pager's page changes.
        mPageListener = new PageListener(this);
        mPlayerManager = new TUIPlayerManager(getContext(), mPageListener);
        mViewPager = new ViewPager2(context);
        mViewPager.setOffscreenPageLimit(LIST_CACHE_COUNT);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mViewPager.registerOnPageChangeCallback(mPageListener);
        mAdapter = new VideoPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPagerHelper = new ViewPagerHelper(mViewPager);
        mPlayerManager.addNetListener(this);
        // Built last because it needs the adapter, the player manager and the page listener.
        mDataManager = new DefaultDataManager(mAdapter, mPlayerManager, mPageListener);
        addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPlayerNetStatus(TUIPlaySource playSource, Bundle netBundle) {
        // Net status events are forwarded only while a listener is set.
        if (mListener != null) {
            mListener.onNetStatus(playSource, netBundle);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        TUIPlayerLog.v(TAG, "target lifeCycle event:" + event);
        switch (event) {
            case ON_PAUSE:
                // Only a playing video is paused and flagged, so a pause while nothing plays
                // leaves nothing to resume.
                if (mPlayerManager.isCurrentPlaying()) {
                    mPlayerManager.pauseCurrent();
                    isNeedToResume = true;
                }
                break;
            case ON_RESUME:
                if (isNeedToResume) {
                    mPlayerManager.resumeCurrent();
                    isNeedToResume = false;
                }
                break;
            case ON_DESTROY:
                // Unregisters from the lifecycle and from the manager's net events before
                // release() tears the players down.
                mLifeCycle.removeObserver(this);
                mPlayerManager.removeNetListener(this);
                mLifeCycle = null;
                release();
                break;
        }
    }

    /**
     * Release the players and the adapter, and drop the listener
     */
    public void release() {
        TUIPlayerLog.v(TAG, "short video view call release");
        mPlayerManager.releasePlayers();
        mAdapter.release();
        mIsOnDestroy = true;
        // With the listener cleared, a PlayViewTask still in the queue skips onPageChanged.
        mListener = null;
    }

    /**
     * Observe the lifecycle of the host page
     *
     * @param lifecycle lifeCycle
     */
    public void setActivityLifecycle(Lifecycle lifecycle) {
        // Passing the same lifecycle again does nothing, so no duplicate observer is added;
        // passing null only detaches the old one.
        if (mLifeCycle != lifecycle) {
            if (mLifeCycle != null) {
                mLifeCycle.removeObserver(this);
            }
            mLifeCycle = lifecycle;
            if (mLifeCycle != null) {
                mLifeCycle.addObserver(this);
            }
        }
    }

    /**
     * Set the listener for the short video view
     *
     * @param listener listener
     */
    public void setListener(TUIShortVideoListener listener) {
        TUIPlayerLog.v(TAG, "setListener listener to shortVideoView");
        mListener = listener;
        mAdapter.setListener(listener);
    }

    /**
     * Update live broadcast policy
     *
     * @param liveStrategy live broadcast policy
     */
    public void setLiveStrategy(TUIPlayerLiveStrategy liveStrategy) {
        mPlayerManager.updateLiveStrategy(liveStrategy);
        mAdapter.setLiveStrategy(liveStrategy);
        mLiveStrategy = liveStrategy;
    }

    /**
     * Set playback mode
     *
     * @param playMode {@link ShortPlayMode}
     */
    public void setPlayMode(@ShortPlayMode int playMode) {
        mCurrentPlayMode = playMode;
        // Applies the mode at once to the current page; other pages pick it up when PlayViewTask
        // calls handlePlayerLoopMode while playing them.
        TUIBaseVideoView itemView = findVideoViewByPos(mViewPager.getCurrentItem());
        handlePlayerLoopMode(itemView);
    }

    /**
     * Set the scroll animation
     *
     * @param scroller {@link LinearSmoothScroller}
     */
    public void setPageScroller(LinearSmoothScroller scroller) {
        // A null scroller is ignored and the previous one stays in use.
        if (scroller != null) {
            mViewPagerHelper.setScroller(scroller);
        }
    }

    /**
     * Set whether switching videos is allowed
     *
     * @note The default state is {@code true}; setting {@code false} disables video switching
     */
    public void setUserInputEnabled(boolean enabled) {
        if (mViewPager != null) {
            mViewPager.setUserInputEnabled(enabled);
        }
    }

    /**
     * Update VOD strategy
     *
     * @param vodStrategy Vod policy
     */
    public void setVodStrategy(TUIPlayerVodStrategy vodStrategy) {
        mPlayerManager.updateVodStrategy(vodStrategy);
        mAdapter.setVodStrategy(vodStrategy);
        // The stored copy is the one PlayViewTask reads for isRetainPreVod and getVodStrategy
        // returns.
        mVodStrategy = vodStrategy;
    }

    // region API interface
    // region Data-related API
    /**
     * Set the data source; the models are copied before use.
     * If firstIndex is a valid position greater than 0, that page is shown first.
     */
    public <T extends TUIPlaySource> int setModels(List<T> modelList, int firstIndex) {
        final List<TUIPlaySource> copied = TUIDataUtils.copyModels(modelList);
        final int errCode = mPlayerManager.setModels(copied);
        // A nonzero code from the manager is returned at once and the UI is left untouched.
        if (errCode != 0) {
            return errCode;
        }
        // Update UI data
        post(new Runnable() {
            @Override
            public void run() {
                // Pending view tasks, including retries for old positions, are dropped before the
                // new data goes in.
                mAdapter.clearViewTasks();
                mAdapter.setData(copied);
                // If a page was already selected, resetting the index to -1 keeps onPageSelected
                // from skipping the first page of the new list as the same index; reattaching the
                // adapter makes the pager rebuild from the new data.
                if (mPageListener.getCurrentIndex() >= 0) {
                    // Reset index position
                    mPageListener.setCurrentIndex(-1);
                    mViewPager.setAdapter(mAdapter);
                }
                // Only a firstIndex from 1 to the last position moves the pager, without
                // animation: with 10 items, 3 jumps to page 3, while 0, -1 or 10 leave the pager
                // where it is.
                if (firstIndex > 0 && firstIndex < mAdapter.getItemCount()) {
                    mViewPager.setCurrentItem(firstIndex, false);
                }
            }
        });
        return errCode;
    }

    public <T extends TUIPlaySource> int setModels(List<T> modelList) {
        // -1 fails the firstIndex check, so no jump is made.
        return setModels(modelList, -1);
    }

    /**
     * Add a list of video data
     */
    public <T extends TUIPlaySource> int appendModels(List<T> modelList) {
        final List<TUIPlaySource> copied = TUIDataUtils.copyModels(modelList);
        final int errCode = mPlayerManager.appendModels(copied);
        if (errCode == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Clears pending view tasks, then queues pre-rendering of the page after the
                    // current one; e.g. at page 9 of 10 with 5 appended, nextIndex is 10, the
                    // first new page.
                    mAdapter.clearViewTasks();
                    mAdapter.appendData(copied);
                    final int nextIndex = mViewPager.getCurrentItem() + 1;
                    mAdapter.addViewTask(nextIndex, new Runnable() {
                        @Override
                        public void run() {
                            handleViewRender(nextIndex);
                        }
                    });
                }
            });
        }
        return errCode;
    }

    /**
     * Get the amount of data currently available
     */
    public int getCurrentDataCount() {
        return mDataManager.getCurrentDataCount();
    }

    /**
     * Get the current video's model
     */
    @Nullable
    public TUIPlaySource getCurrentModel() {
        return mDataManager.getCurrentModel();
    }

    /**
     * 获取数据管理类
     */
    public TUIShortVideoDataManager getDataManager() {
        return mDataManager;
    }
    // endregion

    /**
     * 获取当前的直播策略
     */
    public TUIPlayerLiveStrategy getLiveStrategy() {
        return mLiveStrategy;
    }

    /**
     * 获取当前点播策略
     */
    public TUIPlayerVodStrategy getVodStrategy() {
        return mVodStrategy;
    }
    // endregion

    /**
     * 切换清晰度
     *
     * @param resolutionUrl 目标清晰度
     * @param resolutionIndex 清晰度列表中的位置，不小于-2
     * @return {@code true} 切换清晰度成功
     */
    public boolean switchResolution(long resolutionUrl, int resolutionIndex) {
        // Accepts -2 up to the last index, for example -2..9 with 10 items; anything else
        // returns false without calling the player.
        if (resolutionIndex < -2 ||
                resolutionIndex >= getCurrentDataCount()) {
            return false;
        }
        return mPlayerManager.switchResolution(resolutionUrl, resolutionIndex);
    }

    /**
     * 跳转到指定位置播放，不使用平滑动画
     */
    public void startPlayIndex(final int index) {
        startPlayIndex(index, false);
    }

    /**
     * 切换播放
     *
     * @param index 要跳转的index
     * @param smoothScroll true则有平滑动画
     */
    public void startPlayIndex(final int index, final boolean smoothScroll) {
        TUIPlayerLog.v(TAG, "startPlayIndex index:" + index + ",smoothScroll:" + smoothScroll);
        // The bound uses the adapter's item count at call time; larger indices are only logged.
        if (index < mAdapter.getItemCount()) {
            // Posted, so the jump runs after updates already posted by setModels or appendModels.
            post(new Runnable() {
                @Override
                public void run() {
                    if (smoothScroll) {
                        mViewPagerHelper.smoothScrollTo(index);
                    } else {
                        mViewPager.setCurrentItem(index, false);
                    }
                }
            });
        } else {
            TUIPlayerLog.v(TAG, "startPlayIndex is greater than adapter size, ignore play," + "index:" + index);
        }
    }

    /**
     * 根据position寻找{@link TUIBaseVideoView}，没有则返回null
     */
    @Nullable
    final TUIBaseVideoView findVideoViewByPos(int position) {
        RecyclerView.LayoutManager layoutManager = mViewPagerHelper.getRecyclerView().getLayoutManager();
        // Positions at or past the data manager's count return null before any lookup.
        if (position >= getCurrentDataCount() || layoutManager == null) {
            TUIPlayerLog.e(TAG, "findVideoViewByPos,layoutManager is null");
            return null;
        }
        // Looks first among the pager's laid-out children, then falls back to the adapter's lookup
        // for pages the layout does not hold.
        TUIBaseVideoView itemView = (TUIBaseVideoView) layoutManager.findViewByPosition(position);
        return itemView == null ? mAdapter.getVideoView(position) : itemView;
    }

    final void startPlayForSelect(int position) {
        // Playback is deferred through the view's message queue; if the view is still missing
        // then, PlayViewTask queues a RetryPlayTask that comes back through here.
        post(new PlayViewTask(this, position));
    }

    /**
     * 设置循环播放
     */
    final void handlePlayerLoopMode(TUIBaseVideoView view) {
        // Does nothing until the page has a controller with a player.
        if (view == null || view.getController() == null || view.getController().getPlayer() == null) {
            return;
        }
        // Looping is on only in mode 0.
        view.getController().setLoop(mCurrentPlayMode == 0);
    }

    /**
     * 在指定位置的视图上预渲染
     */
    final void handleViewRender(int targetPos) {
        final TUIBaseVideoView itemView = findVideoViewByPos(targetPos);
        // A missing view is only logged; unlike playback, pre-rendering is not retried.
        if (itemView != null) {
            TUIPlayerLog.v(TAG, "handleViewRender render view:" + targetPos);
            mPlayerManager.preRenderOnView(itemView);
        } else {
            TUIPlayerLog.v(TAG, "handleViewRender null:" + targetPos);
        }
    }

    public int pause() {
        return mPlayerManager.pauseCurrent();
    }

    public int resume() {
        return mPlayerManager.resumeCurrent();
    }

    public void pausePreload() {
        mPlayerManager.pausePreload();
    }

    public void resumePreload() {
        mPlayerManager.resumePreload();
    }

    /**
     * UI预览监听类， 处理播放逻辑
     */
    public static class PageListener extends ViewPager2.OnPageChangeCallback implements TUIPlayerBridge {
        private final TUIShortVideoView owner;
        /**
         * 1 idle, 2 dragging, 3 settling, mapped from ViewPager2 states in
         * onPageScrollStateChanged and exposed through getCurrentScrollState.
         */
        private       int               scrollState = 1;
        /**
         * Index of the page being played; NO_POSITION (-1) before the first selection and after
         * setModels resets it.
         */
        private int currentIndex = RecyclerView.NO_POSITION;

        public PageListener(TUIShortVideoView shortVideoView) {
            this.owner = shortVideoView;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            TUIPlayerLog.v(TAG, "scroll state changed:" + state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                scrollState = 2;
            }
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                scrollState = 3;
            }
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                scrollState = 1;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the page already playing does not restart it.
            if (currentIndex != position) {
                TUIPlayerLog.v(TAG, "on page selected" + position);
                postHandlePlayCurrent(position);
            } else {
                TUIPlayerLog.v(TAG, "on page selected, position equal, jump video startPlayForSelect " +
                        position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void postOnMain(Runnable action) {
            // Lets the player manager run work on the main thread through this view's queue.
            owner.post(action);
        }

        @Override
        public int getCurrentScrollState() {
            return scrollState;
        }

        @Override
        public int getCurrentPlayingIndex() {
            return currentIndex;
        }

        @Override
        public void postHandlePlayCurrent(int position) {
            // Set before playback is posted, so getCurrentPlayingIndex already reports the new
            // page while PlayViewTask is still queued.
            currentIndex = position;
            owner.startPlayForSelect(position);
        }

        @Override
        public void onCurrentPlayEnd() {
            // 连播模式
            if (owner.mCurrentPlayMode == 1) {
                // In mode 1 the next page plays with animation; past the end it wraps to page 0
                // without animation, e.g. with 10 items the end of page 9 jumps to 0.
                int newPos = currentIndex + 1;
                boolean smoothScroll = true;
                if (newPos >= owner.mAdapter.getDataList().size()) {
                    newPos = 0;
                    smoothScroll = false;
                }
                owner.startPlayIndex(newPos, smoothScroll);
            }
        }
    }
}
