/*
 * Keeps a pool of video players for a shorts feed, keyed by the video each one is prepared for.
 * updatePlayers syncs the map to the visible list: players of videos that left the list are handed
 * to newly arrived videos before any new player is made, and leftovers are stopped. selectPlayer
 * then looks up a video's player and records it as current, while the bulk methods pause, play or
 * stop every pooled player.
 */
package com.norsavan.android.app.ui.module.shorts.view

import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.ui.module.player.view.wrapper.PlayerWrapper
import logging.Logger2

class ShortsVideoPlayerManager {
    // 保存当前正在使用的player和item的映射
    private val urlPlayerMap: MutableMap<VideoModel, PlayerWrapper<VideoModel>> by lazy {
        HashMap()
    }
    private var currentVideo: VideoModel? = null
    private val maxSize = 10

    fun pauseAll() {
        Logger2.log("pauseAllPlayer")
        urlPlayerMap.values.forEach {
            it.pause()
        }
    }

    fun playAll() {
        urlPlayerMap.values.forEach {
            it.play()
        }
    }

    fun releaseAll() {
        urlPlayerMap.values.forEach {
            it.stop()
        }
        urlPlayerMap.clear()
    }


    /**
     * Stops every player, then empties the map, with the same effect as releaseAll.
     */
    fun reset() {
        releasePlayers()
        urlPlayerMap.clear()
    }



    /**
     * Returns null when updatePlayers has not mapped this video, yet the video is still recorded
     * as current.
     */
    fun selectPlayer(bean: VideoModel): PlayerWrapper<VideoModel>? {
        currentVideo = bean
        val player = urlPlayerMap[bean]
        return player
    }

    fun releasePlayers() {
        urlPlayerMap.values.forEach {
            it.stop()
        }
    }

    private fun getPlayerKeys(): List<VideoModel> {
        return urlPlayerMap.keys.toList()
    }

    // 返回list2中不在list1里的元素
    fun difference(list1: List<VideoModel>, list2: List<VideoModel>): MutableList<VideoModel> {
        val difference = mutableListOf<VideoModel>()
        for (video in list2) {
            if (!list1.contains(video)) {
                difference.add(video)
            }
        }
        return difference
    }

    fun updatePlayers(videoList: List<VideoModel>?) {
        if (videoList.isNullOrEmpty()) {
            return
        }
        // Lists longer than maxSize leave the map unchanged.
        if (videoList.size > maxSize) {
            return
        }
        val originsKey = getPlayerKeys()
        // Despite the names, DiffNewList holds mapped videos missing from videoList, and
        // DiffoldList holds videos of videoList that have no player yet.
        val DiffNewList = difference(videoList, originsKey)
        val DiffoldList = difference(originsKey, videoList)

        if (DiffoldList.isNotEmpty()) {
            for (i in DiffoldList.indices) {
                // Example: keys A, B and list B, C give C the player taken from A. A is removed
                // from both the map and DiffNewList, so only unreused stale keys remain for the
                // loop below.
                val player = if (DiffNewList.isNotEmpty()) {
                    urlPlayerMap.remove(DiffNewList.removeAt(0))
                } else {
                    null
                }
                (player ?: PlayerWrapper()).apply {
                    prepareSource(DiffoldList[i])
                    urlPlayerMap[DiffoldList[i]] = this
                }
            }
        }

        // Stale keys left over, when fewer videos arrived than left, lose their players, which are
        // stopped.
        if (DiffNewList.size > 0) {
            for (i in DiffNewList.indices) {
                val player = urlPlayerMap.get(DiffNewList[i])
                urlPlayerMap.remove(DiffNewList[i])
                player?.stop()
            }
        }

        // The current video's player is prepared again even when it was kept unchanged.
        if (videoList.contains(currentVideo)) {
            val player = urlPlayerMap.get(currentVideo)
            if (player != null)
                currentVideo?.let {
                    player.prepareSource(it)
                }
        }
    }

}
