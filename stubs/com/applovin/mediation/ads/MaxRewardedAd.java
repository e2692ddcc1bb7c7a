// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): a rewarded ad unit. One
// instance per ad unit, as the SDK keeps them. The ad network can't be reached, so a load request
// stays unanswered and showAd shows nothing; a test plays the network: fill(ad) answers a load (the
// ad is then ready, as the SDK keeps it), and it calls the listener the app registered
// (getListener) for what the shown ad does (displayed, rewarded, hidden).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> UNITS = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = UNITS.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            UNITS.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The listener the app registered, which the network would call. */
    public MaxRewardedAdListener getListener() {
        return listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
    }

    /** The network answers the load with an ad. */
    public void fill(MaxAd ad) {
        ready = true;
        if (listener != null) listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ready;
    }

    /** A shown ad is used up. */
    public void showAd(Activity activity) {
        ready = false;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
