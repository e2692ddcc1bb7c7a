package com.tencent.qcloud.tuiplayer.core.model;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

/**
 * The view a source is attached to, told when the source's ext info changes.
 */
public interface ITUISourceObserver {
    void onExtInfoChanged(TUIPlaySource source);
}
