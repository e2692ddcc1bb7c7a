/*
 * Keeps a pool of PlayerWrapper instances keyed by play source, capped at ten. updatePlayers
 * compares the incoming list with the pool. Sources that left the list hand their wrappers to
 * newly arrived sources, wrappers left over are stopped and dropped, and the current source is
 * prepared again if it is still listed. selectPlayer records the current source and returns its
 * wrapper. The bulk methods apply stop, pause, resume, speed or bitrate to every pooled wrapper.
 */
package com.norsavan.android.app.ui.module.player.view.wrapper

import android.content.Context
import app.behavior.BehaviorUtils
import app.toast.ToastManager
import com.norsavan.android.app.R
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource

class VideoPlayerManager {

    companion object {
        const val TAG = "VideoPlayerManager"
    }

    /**
     * Set by selectPlayer and prepared again at the end of updatePlayers.
     */
    private var currentSource: TUIPlaySource? = null

    // 缓存所有Player
    private val playerMapLazy by lazy { HashMap<TUIPlaySource, PlayerWrapper<TUIPlaySource>>() }

    // 最多同时缓存的video个数
    private val maxPlayers: Int = 10

    /**
     * Returns the items of list2 that are not in list1, in list2's order, using equals-based
     * contains: list1 [A,B] and list2 [B,C] give [C].
     */
    fun difference(list1: List<TUIPlaySource>, list2: List<TUIPlaySource>): MutableList<TUIPlaySource> {
        val diff = ArrayList<TUIPlaySource>()
        val ls2Size = list2.size
        for (i in 0..<ls2Size) {
            if (!list1.contains(list2[i])) {
                diff.add(list2[i])
            }
        }
        return diff
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the pool.
     */
    fun getPlayerMap(): MutableMap<TUIPlaySource, PlayerWrapper<TUIPlaySource>> {
        return playerMapLazy
    }

    fun getMappedSources(): List<TUIPlaySource> {
        return getPlayerMap().keys.toList()
    }

    fun updatePlayers(videoList: List<TUIPlaySource>?) {
        // A null or empty list, or one longer than maxPlayers, leaves the pool unchanged.
        if (videoList.isNullOrEmpty()) {
            return
        }
        if (videoList.size > maxPlayers) {
            return
        }

        val mappedList: List<TUIPlaySource> = getMappedSources()
        // Sources in the new list that have no wrapper yet.
        val newListToStart = difference(mappedList, videoList)

        // Pooled sources no longer in the list, whose wrappers are reused first.
        val outOfRangeList = difference(videoList, mappedList)

        if (newListToStart.isNotEmpty()) {
            for (i in 0..<newListToStart.size) {
                // Each new source takes the wrapper of one dropped source, removed from both the
                // list and the map, or gets a fresh wrapper once none remain. Two new sources and
                // one dropped source reuse one wrapper and create one.
                val player = (if (outOfRangeList.isNotEmpty()) {
                    getPlayerMap().remove(outOfRangeList.removeAt(0))
                } else {
                    null
                }) ?: PlayerWrapper<TUIPlaySource>()
                player.prepareSource(newListToStart[i])
                getPlayerMap()[newListToStart[i]] = player
            }
        }

        // Dropped sources whose wrappers were not reused are stopped and removed.
        if (outOfRangeList.isNotEmpty()) {
            for (i in 0..<outOfRangeList.size) {
                val player = getPlayerMap()[outOfRangeList[i]]
                player?.stop()
                getPlayerMap().remove(outOfRangeList[i])
            }
        }

        // The current source's wrapper reloads from the start, even if it was already loaded.
        currentSource?.let {
            if (videoList.contains(it)) {
                val player = getPlayerMap()[currentSource]
                player?.prepareSource(it)
            }
        }
    }

    /**
     * Stops every wrapper before clearing the map.
     */
    fun releaseAll() {
        stopAll()
        getPlayerMap().clear()
    }

    /**
     * Returns null when the source is not pooled, but the source still becomes current.
     */
    fun selectPlayer(bean: TUIPlaySource): PlayerWrapper<TUIPlaySource>? {
        currentSource = bean
        return getPlayerMap()[bean]
    }

    fun stopAll() {
        getPlayerMap().forEach {
            it.value.stop()
        }
    }

    fun pauseAll() {
        getPlayerMap().forEach {
            it.value.pause()
        }
    }

    fun resumeAll() {
        getPlayerMap().forEach {
            it.value.resume()
        }
    }

    /**
     * Applies the rate to every wrapper; only the listed preset speeds show a toast and send a
     * tracking event with the new and old values. Any exception is caught and printed.
     */
    fun setSpeed(context: Context?, oldValue: Float, value: Float) {
        runCatching {
            getPlayerMap().forEach {
                it.value.setRate(value)
            }
            if (listOf(0.5F, 0.75F, 1.0F, 1.5F, 2.0F).contains(value)) {
                ToastManager.showTextCentered(context?.getString(R.string.playback_speed_switched_to, "${value}x"))
                BehaviorUtils.trackDramaPlayEvent("变更速度", value.toString(), oldValue.toString())
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Runs selectBitrate on every wrapper, so -1 goes through as index -1. Only 480, 720 and 1080
     * produce a toast and a tracking event.
     */
    fun setBitrate(context: Context?, oldValue: Long, value: Long) {
        runCatching {
            getPlayerMap().forEach {
                it.value.selectBitrate(value)
            }
            if (listOf(480L, 720L, 1080L).contains(value)) {
                ToastManager.showTextCentered(context?.getString(R.string.quality_switched_to, "${value}P"))

                BehaviorUtils.trackDramaPlayEvent("变更分辨率", value.toString(), oldValue.toString())
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

}
