// Stand-in for the Tencent LiteAV SDK's download-proxy listener registry (not the SDK): it holds no listeners.
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.apiinner;

public class TPListenerManager {
    private static final TPListenerManager INSTANCE = new TPListenerManager();

    public static TPListenerManager getInstance() {
        return INSTANCE;
    }

    public void removeAllPlayListener() {
    }

    public void removeAllPreLoadListener() {
    }
}
