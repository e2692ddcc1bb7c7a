// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): an ad the network served.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
