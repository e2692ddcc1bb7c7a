/*
 * Holds NetStatusListeners and relays each notifyNetStatus call to all of them in registration
 * order. attach links this object to one PlayerStatsAware host at a time by calling
 * host.attach(this). Before linking the new host, attach and detach call attach(null) on the old
 * host, so no two hosts point here at once. The list is a plain ArrayList, so it must not be
 * changed while notifyNetStatus is looping over it.
 */
package com.tencent.qcloud.tuiplayer.core.player;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.NetStatusListener;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatisticsListener {

    private final List<NetStatusListener> netStatusListeners = new ArrayList<>();

    private PlayerStatsAware host;

    /**
     * The old host is unlinked before the new one is linked. Passing null for newHost throws
     * NullPointerException, and by then the old host has already been unlinked.
     */
    public void attach(PlayerStatsAware newHost) {
        if (this.host != null) {
            this.host.attach(null);
        }
        newHost.attach(this);
        this.host = newHost;
    }

    /**
     * Does nothing when no host is attached.
     */
    public void detach() {
        if (host != null) {
            host.attach(null);
            host = null;
        }
    }

    public void removeListener(NetStatusListener listener) {
        netStatusListeners.remove(listener);
    }

    public void notifyNetStatus(TUIPlaySource playSource, Bundle statusInfo) {
        for (NetStatusListener listener : netStatusListeners) {
            listener.onPlayerNetStatus(playSource, statusInfo);
        }
    }

    /**
     * Membership is checked with equals, so adding the same listener again has no effect.
     */
    public void addListener(NetStatusListener listener) {
        if (!netStatusListeners.contains(listener)) {
            netStatusListeners.add(listener);
        }
    }

    public void clearListeners() {
        netStatusListeners.clear();
    }
}
