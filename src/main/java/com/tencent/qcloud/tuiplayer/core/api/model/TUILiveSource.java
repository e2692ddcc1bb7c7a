/*
 * Adds a URL and a live config to the base source; each instance creates its own config, so two
 * sources never share one.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * A live stream, played by its URL.
 */
public class TUILiveSource extends TUIPlaySource {
    /**
     * A public field that defaults to true.
     */
    public boolean isAutoPlay = true;
    private String url;
    private TUIPlayerLiveConfig liveConfig = new TUIPlayerLiveConfig();

    public String getUrl() {
        return url;
    }

    public TUIPlayerLiveConfig getLiveConfig() {
        return liveConfig;
    }
}
