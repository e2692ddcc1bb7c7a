/*
 * Callbacks for a VOD item view: the controller is passed when it is bound and unbound, and both
 * new data and ext-info changes arrive typed as TUIVideoSource rather than the base source.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view.vod;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoViewListener;

public interface TUIVodViewListener extends TUIVideoViewListener {
    void onPlayerControllerBind(TUIPlayerController controller);

    void onPlayerControllerUnBind(TUIPlayerController controller);

    void onBindData(TUIVideoSource source);

    void onExtInfoChanged(TUIVideoSource source);
}
