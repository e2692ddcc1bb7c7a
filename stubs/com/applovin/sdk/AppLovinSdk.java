// Stand-in for the AppLovin MAX SDK (its ad network, and the SDK key it needs, can't be had here):
// the SDK starts at once, on the main thread, and no ad ever fills (see MaxRewardedAd).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (context == null) throw new IllegalArgumentException("No context specified");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }
}
