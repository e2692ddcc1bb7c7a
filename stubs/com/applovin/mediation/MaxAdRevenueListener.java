// Stand-in for AppLovin MAX's revenue listener (see com.applovin.sdk.AppLovinSdk); the app only clears it.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
