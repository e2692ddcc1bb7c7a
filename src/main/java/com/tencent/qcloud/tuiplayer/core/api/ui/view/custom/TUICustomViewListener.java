/*
 * The callbacks a custom item view receives; unlike the VOD and live variants, controller bind and
 * unbind carry no controller, and data arrives as the base TUIPlaySource.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view.custom;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoViewListener;

public interface TUICustomViewListener extends TUIVideoViewListener {
    void onPlayerControllerBind();

    void onPlayerControllerUnBind();

    void onBindData(TUIPlaySource source);

    void onExtInfoChanged(TUIPlaySource source);
}
