/*
 * Passes a context and a TUIPlayerVodStrategy to TUILayerManger for live items and adds no
 * members, so it behaves exactly as its base.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view.live;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;

public class TUILiveLayerManager extends TUILayerManger {
    public TUILiveLayerManager(Context context, TUIPlayerVodStrategy strategy) {
        super(context, strategy);
    }
}
