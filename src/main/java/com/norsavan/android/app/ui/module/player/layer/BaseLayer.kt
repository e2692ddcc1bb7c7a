/*
 * Abstract TUIVodLayer that names itself by its runtime class and reports events by writing a
 * PageClick, with a type and a value, to a LiveData that the page shares.
 */
package com.norsavan.android.app.ui.module.player.layer

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.drama.PageClick
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer

/**
 * Base of the player page's layers: hands each event of the layer on to the page as a PageClick.
 */
abstract class BaseLayer(private val pageClickLive: MutableLiveData<PageClick>) : TUIVodLayer() {

    abstract fun layerType(): Int

    override fun tag(): String = javaClass.simpleName

    fun showVisibility(): Int = View.VISIBLE

    fun hideVisibility(): Int = View.INVISIBLE

    /**
     * value defaults to 0; setValue must run on the main thread, and an inactive observer sees
     * only the latest PageClick.
     */
    fun trackEvent(type: Int, value: Long = 0L) {
        pageClickLive.value = PageClick(type).apply { this.value = value }
    }
}
