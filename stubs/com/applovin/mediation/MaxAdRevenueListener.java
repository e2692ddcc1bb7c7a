// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): the revenue of a shown ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
