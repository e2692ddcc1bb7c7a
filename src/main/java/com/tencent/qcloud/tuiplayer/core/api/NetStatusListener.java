/*
 * Receives a player's network status as a Bundle, together with the source it belongs to.
 */
package com.tencent.qcloud.tuiplayer.core.api;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public interface NetStatusListener {
    void onPlayerNetStatus(TUIPlaySource source, Bundle status);
}
