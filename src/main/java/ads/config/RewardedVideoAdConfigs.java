package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

/**
 *
 * Extension methods for building [RewardedVideoAd].
 */
public final class RewardedVideoAdConfigs {

    /**
     * Returns a [LoadConfig][Ad.LoadConfigBuilder] for [RewardedVideoAd.loadAd].
     */
    public final static Ad.LoadConfigBuilder loadConfig(RewardedVideoAdApi $this$loadConfig) {
        // Delegates to the rewarded video API passed in; a null receiver throws
        // NullPointerException before any builder exists.
        return $this$loadConfig.buildLoadAdConfig();
    }

    /**
     * Returns a [ShowConfig][FullScreenAd.ShowConfigBuilder] for [RewardedVideoAd.show].
     */
    public final static FullScreenAd.ShowConfigBuilder showConfig(RewardedVideoAdApi $this$showConfig) {
        // Delegates to the rewarded video API passed in; a null receiver throws
        // NullPointerException before any builder exists.
        return $this$showConfig.buildShowAdConfig();
    }
}
