// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();
}
