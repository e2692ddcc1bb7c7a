// Stand-in for AppLovin MAX's ad (see com.applovin.sdk.AppLovinSdk): what the app reads of a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
