/*
 * Callbacks for a live item view: the controller is passed when it is bound and unbound, and both
 * new data and ext-info changes arrive typed as TUILiveSource rather than the base source.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view.live;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoViewListener;

public interface TUILiveViewListener extends TUIVideoViewListener {
    void onPlayerControllerBind(TUIPlayerController controller);

    void onPlayerControllerUnBind(TUIPlayerController controller);

    void onBindData(TUILiveSource source);

    void onExtInfoChanged(TUILiveSource source);
}
