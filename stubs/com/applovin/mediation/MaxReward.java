// Stand-in for the AppLovin MAX SDK (see com.applovin.sdk.AppLovinSdk): the reward of a watched ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
