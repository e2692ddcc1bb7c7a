// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): the networks an ad request tried.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
}
