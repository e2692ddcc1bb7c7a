package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

/**
 *
 *
 * Extension methods for building [RewardedInterstitialAd].
 */
public final class RewardedInterstitialAdConfigs {

    /**
     * Returns a [LoadConfig][Ad.LoadConfigBuilder] for [RewardedInterstitialAd.loadAd].
     */
    public final static Ad.LoadConfigBuilder loadConfig(RewardedInterstitialAdApi $this$loadConfig) {
        // Delegates to the rewarded interstitial API passed in; a null receiver throws
        // NullPointerException before any builder is returned.
        return $this$loadConfig.buildLoadAdConfig();
    }

    /**
     * Returns a [ShowConfig][FullScreenAd.ShowConfigBuilder] for [RewardedInterstitialAd.show].
     */
    public final static FullScreenAd.ShowConfigBuilder showConfig(RewardedInterstitialAdApi $this$showConfig) {
        // Delegates to the rewarded interstitial API passed in; a null receiver throws
        // NullPointerException before any builder is returned.
        return $this$showConfig.buildShowAdConfig();
    }
}
