package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/**
 *
 * Extension methods for building [InterstitialAd].
 */
public final class InterstitialAdConfigs {

    /**
     * Returns a [LoadConfig][Ad.LoadConfigBuilder] for [InterstitialAd.loadAd].
     */
    public final static Ad.LoadConfigBuilder loadConfig(InterstitialAdApi $this$loadConfig) {
        // Delegates to the API object passed in; a null receiver throws NullPointerException
        // before any builder exists.
        return $this$loadConfig.buildLoadAdConfig();
    }

    /**
     * Returns a [ShowConfig][FullScreenAd.ShowConfigBuilder] for [InterstitialAd.show].
     */
    public final static FullScreenAd.ShowConfigBuilder showConfig(InterstitialAdApi $this$showConfig) {
        // Delegates to the API object passed in; a null receiver throws NullPointerException
        // before any builder exists.
        return $this$showConfig.buildShowAdConfig();
    }
}
