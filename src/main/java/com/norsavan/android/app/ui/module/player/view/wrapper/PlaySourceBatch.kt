/*
 * Holds a fixed list of play sources with a mutable enabled flag.
 */
package com.norsavan.android.app.ui.module.player.view.wrapper

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource

class PlaySourceBatch(sourceList: List<TUIPlaySource>) {

    val sources = sourceList
    var enabled = false

}
