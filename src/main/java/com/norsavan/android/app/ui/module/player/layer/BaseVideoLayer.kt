/*
 * Abstract TUICustomLayer with the same reporting path as BaseLayer, but each click posts a
 * PageClick that carries only its type.
 */
package com.norsavan.android.app.ui.module.player.layer

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.drama.PageClick
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUICustomLayer

/**
 * Base of the player page's custom (non-video) layers: hands each click of the layer on to the
 * page as a PageClick.
 */
abstract class BaseVideoLayer(private val pageClickLive: MutableLiveData<PageClick>) : TUICustomLayer() {

    abstract fun getLayerType(): Int

    override fun tag(): String = javaClass.simpleName

    fun visibleState(): Int = View.VISIBLE

    /**
     * INVISIBLE keeps the hidden layer's space in layout, unlike GONE.
     */
    fun hiddenState(): Int = View.INVISIBLE

    fun dispatchClick(type: Int) {
        pageClickLive.value = PageClick(type)
    }
}
