/*
 * Passes a context and a VOD strategy to TUILayerManger and adds nothing, so it behaves exactly as
 * its base.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view.custom;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;

public class TUICustomLayerManager extends TUILayerManger {
    public TUICustomLayerManager(Context context, TUIPlayerVodStrategy strategy) {
        super(context, strategy);
    }
}
