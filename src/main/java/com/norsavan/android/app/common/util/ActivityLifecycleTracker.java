/*
 * Follows the app between foreground and background through activity lifecycle callbacks.
 * onActivityStarted and onActivityStopped keep a count of started activities. The first start
 * after none records a cold or warm launch, and the last stop records an exit and resets flags
 * shared with Initializer. onActivityPaused marks the paused activity and its time, and
 * accumulateForegroundTime consumes that mark on the next resume or stop. Start and stop are also
 * forwarded, 300 ms later, to a rewarded-ad close view in the promotion activity.
 */
package com.norsavan.android.app.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.norsavan.android.app.ad.RewardedAdCloseView;
import com.norsavan.android.app.application.Initializer;
import com.norsavan.android.app.application.MyApplication;

import analytics.BDBehaviorUtils;
import app.behavior.BehaviorUtils;
import app.behavior2.AppLaunchBehavior;
import logging.Logger2;
import analytics.AnalyticsTracer;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts false, so the first start in a process is taken as cold. The last stop sets it to
     * true.
     */
    public boolean inBackground = false;

    public int currentActivityHash;

    public String currentActivityName;

    public int startedActivityCount = 0;

    /**
     * Set by a stop during a configuration change, so the recreated activity's start skips the
     * increment to match the skipped decrement.
     */
    public boolean configurationChanging = false;

    /**
     * Set by each launch record and cleared once a resume sees the screen on. Until then, later
     * starts keep taking the launch branch.
     */
    public boolean coldStartPending = false;
    public boolean switchedToForeground = false;

    public long pausedTime;

    public long totalForegroundTime = 0;

    public long lastStartTime = 0;
    public long lastRunTime = 0;


    public final boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // 检查设备是否处于交互状态
        return pm.isInteractive();
    }

    /**
     * Adds the gap since onActivityPaused only for the same instance (name and hash) and only when
     * it exceeds one second. It then always clears the markers, so a stop and the following resume
     * count once. Example: paused at 10000 ms and stopped at 12500 ms adds 2500; the later resume
     * finds a null name and adds nothing.
     */
    public final void accumulateForegroundTime(Activity activity) {
        if (getActivityName(activity).equals(currentActivityName)
                && activity.hashCode() == currentActivityHash) {
            long now = System.currentTimeMillis();

            if (now - pausedTime > 1000) totalForegroundTime += now - pausedTime;
        }
        currentActivityHash = -1;
        currentActivityName = null;
        pausedTime = 0L;
    }

    public static void dispatchAdLifecycle(String state, Activity topActivity, RewardedAdCloseView closeView) {
        if (state.equals("onStart")) {
            // The focus check runs when the posted task fires, not when the state was sent.
            if (topActivity.hasWindowFocus())
                closeView.countDownTimerResume();
        } else if (state.equals("onStop"))
            closeView.pause();
    }

    public final void notifyAdCloseViews(Activity topActivity, String state) {
        // Acts only on a live activity whose canonical name equals a non-empty
        // Initializer.promotionCode, and only on the first RewardedAdCloseView among the decor
        // view's direct children.
        String targetActivityName = Initializer.promotionCode;
        if (topActivity.isDestroyed() || topActivity.isFinishing() ||
                TextUtils.isEmpty(targetActivityName) || !targetActivityName.equals(getActivityName(topActivity))) return;
        View decorView = topActivity.getWindow().getDecorView();
        if (decorView == null) return;
        try {
            if (decorView instanceof FrameLayout) {
                FrameLayout viewGroup = (FrameLayout) decorView;

                int childCount = viewGroup.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);

                    if (childAt instanceof RewardedAdCloseView) {
                        RewardedAdCloseView closeView = (RewardedAdCloseView) childAt;

                        decorView.postDelayed(() -> dispatchAdLifecycle(state, topActivity, closeView), 300);

                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AnalyticsTracer.INSTANCE.log("onActivityCreated：" + getActivityName(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AnalyticsTracer.INSTANCE.log("onActivityStarted：" + activity.getClass().getSimpleName() + " " + startedActivityCount);
        notifyAdCloseViews(activity, "onStart");
        // A launch is cold only if the app was never sent to the background in this process; warm
        // launches get a time of 0 and action type 1.
        if (startedActivityCount == 0)
            MyApplication.isEnabled = !inBackground;
        inBackground = false;
        if (startedActivityCount == 0 || !switchedToForeground) {
            Logger2.d("Is app cold start: " + MyApplication.isEnabled);

            long coldStartTime = MyApplication.isEnabled ? (CommonUtils.getCurrentTimeMillis() - Initializer.startTime) : 0;

            coldStartPending = true;

// 非冷启动时才更新 SystemSecurityUtils 信息
            if (!MyApplication.isEnabled)
                SystemSecurityUtils.INSTANCE.reportStatus();
            BehaviorUtils.trackAppLaunch(coldStartTime);

            AppLaunchBehavior appLaunchBehavior = new AppLaunchBehavior();

            appLaunchBehavior.setActionType(MyApplication.isEnabled ? 0 : 1);
            BDBehaviorUtils.trackAppLaunch(appLaunchBehavior);
        } else {
            // 计算运行时长
            lastRunTime = System.currentTimeMillis() - lastStartTime;
            AnalyticsTracer.INSTANCE.log("onActivityStarted_run_time  :" + lastRunTime);
        }

        lastStartTime = System.currentTimeMillis();
        // This start follows a configuration-change stop that did not decrement, so it must not
        // increment.
        if (configurationChanging) {
            configurationChanging = false;
            return;
        }

        ++startedActivityCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsTracer.INSTANCE.log("onActivityResumed：" + getActivityName(activity));

        accumulateForegroundTime(activity);

        // A start while the screen is off is not taken as a switch to the foreground.
        if (coldStartPending && isScreenOn(activity)) {
            switchedToForeground = true;
            AnalyticsTracer.INSTANCE.log("switch to foreground");
        }

        if (switchedToForeground) coldStartPending = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsTracer.INSTANCE.log("onActivityPaused：" + getActivityName(activity));
        currentActivityName = getActivityName(activity);
        currentActivityHash = activity.hashCode();
        pausedTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AnalyticsTracer.INSTANCE.log("onActivityStopped：" + getActivityName(activity));
        notifyAdCloseViews(activity, "onStop");

        accumulateForegroundTime(activity);

        // Configuration-change stops leave the count and the background state unchanged.
        if (activity.isChangingConfigurations()) {
            configurationChanging = true;
            return;
        }

        // Only the stop of the last started activity goes on to mark the background state.
        if (--startedActivityCount != 0)
            return;

        inBackground = true;

        Initializer.deepLinkHandled = false;
        Initializer.serverReady = false;
        switchedToForeground = false;

        AnalyticsTracer.INSTANCE.log("switch to background (reduce time[" + totalForegroundTime + "])");

        lastRunTime = System.currentTimeMillis() - lastStartTime;
        AnalyticsTracer.INSTANCE.log("onActivityStopped_run_time  :" + lastRunTime);

        BehaviorUtils.trackAppExit();
        BDBehaviorUtils.trackAppExit();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AnalyticsTracer.INSTANCE.log("onActivitySaveInstanceState：" + getActivityName(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsTracer.INSTANCE.log("onActivityDestroyed：" + getActivityName(activity) + "--runTimeThisDay：" + lastRunTime);
    }

    /**
     * Returns the canonical name, which is matched against the pause marker and
     * Initializer.promotionCode.
     */
    public final String getActivityName(final Activity activity) {
        return activity.getClass().getCanonicalName();
    }
}
