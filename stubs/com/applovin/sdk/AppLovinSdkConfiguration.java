// Stand-in for AppLovin's SDK configuration (see AppLovinSdk): the started SDK's settings, of which
// the app reads none.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
