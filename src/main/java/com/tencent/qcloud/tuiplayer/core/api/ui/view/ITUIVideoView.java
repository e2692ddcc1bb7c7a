/*
 * Contract for a video item view. It can be bound to and unbound from a TUIPlayerController, and
 * it exposes its render view and play source, both of which may be null. It is told when it is
 * destroyed.
 */
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

public interface ITUIVideoView {

    void bindController(TUIPlayerController controller);

    void unBindController(TUIPlayerController controller);

    TUIPlayerController getController();

    @Nullable
    TUIVideoRenderView getDisplayView();

    @Nullable
    TUIPlaySource getVideoModel();

    void onViewDestroyed();

}
