// Stand-in for AppLovin MAX's rewarded ad (see com.applovin.sdk.AppLovinSdk), one per ad unit. It
// reaches no ad network, so a load asks nothing and no ad is ready until the network's part is
// played: a test fills the unit (filled) and calls the listener the app set (getListener()).
// Showing a filled ad reports it displayed and uses it up; showing none does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> UNITS = new HashMap<>();
    private static MaxRewardedAd last;

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    /** The ad the network filled this unit with, or null. */
    public MaxAd filled;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        last = UNITS.computeIfAbsent(adUnitId, MaxRewardedAd::new);
        return last;
    }

    /** The unit the app asked for last. */
    public static synchronized MaxRewardedAd last() {
        return last;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The listener the app set. */
    public MaxRewardedAdListener getListener() {
        return listener;
    }

    /**
     * Dropped, so onAdRevenuePaid never fires here, unlike MAX after a paid impression.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return filled != null;
    }

    public void showAd(Activity activity) {
        MaxAd ad = filled;
        if (ad == null) return;
        // Only onAdDisplayed follows; MAX goes on to onUserRewarded and onAdHidden, which a test
        // calls through getListener().
        new Handler(Looper.getMainLooper()).post(() -> {
            filled = null;
            if (listener != null) listener.onAdDisplayed(ad);
        });
    }

    public void destroy() {
        listener = null;
        filled = null;
    }
}
