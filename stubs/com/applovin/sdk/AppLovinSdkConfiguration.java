// Stand-in for the AppLovin MAX SDK (see AppLovinSdk): the configuration a started SDK reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
