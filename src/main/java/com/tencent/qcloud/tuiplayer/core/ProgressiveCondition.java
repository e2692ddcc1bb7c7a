/*
 * A PreloadCondition that reports a preload count of 1 until event 2008 triggers it, and the
 * configured count after that. It runs its registered actions when triggered, and again whenever
 * the count changes afterward. isFinished always returns true, so PlayEventDispatcher drops it
 * after the first 2008 dispatch, and later count updates reach its actions only through
 * updatePreloadCount.
 */
package com.tencent.qcloud.tuiplayer.core;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐进式预下载条件
 */
public class ProgressiveCondition implements PreloadCondition {

    /**
     * True until the first trigger. While it is true, getPreloadCount returns 1 whatever count is
     * stored.
     */
    private       boolean        pending = true;
    private final List<Runnable> actions = new ArrayList<>();

    private int preloadCount;

    public ProgressiveCondition(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    @Override
    public void onTriggered(int event) {
        pending = false;
        TUIPlayerLog.v("TUIPreloadCore","TUIProgressiveCondition" , "progressiveCondition handle");
        for (Runnable doing : actions) {
            doing.run();
        }
    }

    @Override
    public boolean matches(int event) {
        TUIPlayerLog.v("TUIPreloadCore","TUIProgressiveCondition" , "progressiveCondition match condition");
        return event == 2008;
    }

    /**
     * 更新预下载数量，已触发过时立即通知所有回调
     * @param preloadCount 需要预下载的数量
     */
    public void updatePreloadCount(int preloadCount) {
        // Zero, negative and unchanged counts are ignored. For example, changing 3 to 5 after the
        // trigger reruns every action, while before the trigger it only stores 5.
        if (preloadCount <= 0 || preloadCount == this.preloadCount) {
            return;
        }
        this.preloadCount = preloadCount;
        TUIPlayerLog.v("TUIPreloadCore","TUIProgressiveCondition" , "progressive preloadCount is update to:" + preloadCount);
        if (!pending) {
            TUIPlayerLog.v("TUIPreloadCore","TUIProgressiveCondition" , "progressive preloadCount notify to:" + preloadCount);
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    public int getPreloadCount() {
        return pending ? 1 : preloadCount;
    }

    public void addAction(Runnable runnable) {
        actions.add(runnable);
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}
