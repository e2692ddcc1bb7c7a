/*
 * Layer for custom content. Its controller bind and unbind callbacks carry no controller; they log
 * and forward to overridable hooks. The data callbacks take the general TUIPlaySource. Unlike
 * TUIBaseLayer, it registers no player observer, and its bind methods are not final.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomViewListener;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

public abstract class TUICustomLayer extends ITUILayer implements TUICustomViewListener {

    private static final String TAG = "TUICustomLayer";

    /**
     * Overriding this directly skips the log line; onControllerBind is the intended hook.
     */
    @Override
    public void onPlayerControllerBind() {
        TUIPlayerLog.v(TAG, "onPlayerControllerBind,tag:"+tag());
        onControllerBind();
    }

    @Override
    public void onPlayerControllerUnBind() {
        TUIPlayerLog.v(TAG, "onPlayerControllerUnBind,tag:"+tag());
        onControllerUnBind();
    }

    public void onControllerBind() {}

    public void onControllerUnBind() {}

    /**
     * The default does nothing.
     */
    public void onBindData(TUIPlaySource videoModel) {}
    public void onExtInfoChanged(TUIPlaySource videoModel) {}
}
