// Stand-in for AppLovin MAX's error (see com.applovin.sdk.AppLovinSdk): a failed load or display.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    /** The networks asked for the ad; the app only prints it. */
    Object getWaterfall();
}
