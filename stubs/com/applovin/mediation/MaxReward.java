// Stand-in for AppLovin MAX's reward (see com.applovin.sdk.AppLovinSdk), of which the app reads nothing.
package com.applovin.mediation;

public interface MaxReward {
}
