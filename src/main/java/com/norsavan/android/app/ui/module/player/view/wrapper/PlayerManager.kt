/*
 * Keeps a pool of PlayerWrapper objects keyed by play source, for at most ten sources.
 * updatePlaySources compares a new list with the current keys and hands the wrappers of dropped
 * sources to added ones. It then stops any wrappers left over and prepares the current source
 * again. selectPlayer records the current source and returns its wrapper, and the pause, stop,
 * resume and volume calls apply to every wrapper. After releaseAll empties the map, selectPlayer
 * returns null until the next update.
 */
package com.norsavan.android.app.ui.module.player.view.wrapper

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource

/**
 * 播放器管理类
 */
class PlayerManager {

    companion object {
        private const val TAG = "PlayerManager"
    }

    /**
     * Lists longer than this are ignored entirely, not cut down.
     */
    private val maxSourceCount = 10

    private val urlPlayerMap: HashMap<TUIPlaySource, PlayerWrapper<TUIPlaySource>> by lazy {
        HashMap<TUIPlaySource, PlayerWrapper<TUIPlaySource>>()
    }

    private var currentSource: TUIPlaySource? = null

    /**
     * Returns the elements of sourcesMinus missing from sourcesPlus, in order, using equals; for
     * example, plus [A,B] and minus [B,C] gives [C].
     */
    private fun subtractSources(
        sourcesPlus: List<TUIPlaySource>,
        sourcesMinus: List<TUIPlaySource>
    ): MutableList<TUIPlaySource> {
        val diff: MutableList<TUIPlaySource> = arrayListOf()
        for (i in 0 until sourcesMinus.size) {
            if (!sourcesPlus.contains(sourcesMinus[i])) {
                diff.add(sourcesMinus[i])
            }
        }
        return diff
    }

    fun updatePlaySources(sources: List<TUIPlaySource>?) {
        if (sources == null || sources.isEmpty()) {
            return
        } else if (sources.size > maxSourceCount) {
            return
        }
        val existSources = getSourceList()
        // With existing [A,B] and new [B,C], addSources is [C] and delSources is [A], so A's
        // wrapper is removed and prepared with C.
        val addSources = subtractSources(existSources, sources)
        val delSources = subtractSources(sources, existSources)
        // 添加播放器
        if (addSources.isNotEmpty()) {
            for (i in 0 until addSources.size) {
                // 复用删除的playerWrapper
                val playerWrapper = if (delSources.isNotEmpty()) {
                    // removeAt consumes the entry, so a reused wrapper is not stopped by the next
                    // loop; a missing map entry yields a new wrapper.
                    urlPlayerMap.remove(delSources.removeAt(0))
                } else {
                    null
                } ?: PlayerWrapper<TUIPlaySource>()

                playerWrapper.prepareSource(addSources[i])
                urlPlayerMap[addSources[i]] = playerWrapper
            }
        }

        // 删除playerWrapper
        if (delSources.size > 0) {
            // Only removed sources whose wrappers were not reused reach this loop.
            for (i in 0 until delSources.size) {
                val wrapper = urlPlayerMap[delSources[i]]
                urlPlayerMap.remove(delSources[i])
                wrapper?.stop()
            }
        }

        // A current source that is still in the list is prepared again.
        currentSource?.let {
            if (sources.contains(it)) {
                urlPlayerMap[it]?.prepareSource(it)
            }
        }
    }

    fun pauseAll() {
        for (wrapper in urlPlayerMap.values) {
            wrapper.pause()
        }
    }

    fun stopAll() {
        for (wrapper in urlPlayerMap.values) {
            wrapper.stop()
        }
    }

    fun releaseAll() {
        stopAll()
        urlPlayerMap.clear()
    }

    fun resumeAll() {
        for (wrapper in urlPlayerMap.values) {
            wrapper.resume()
        }
    }

    fun getSourceList(): MutableList<TUIPlaySource> {
        // Returns a copy, so changing it does not alter the map.
        return ArrayList<TUIPlaySource>(urlPlayerMap.keys)
    }

    fun selectPlayer(targetSource: TUIPlaySource): PlayerWrapper<TUIPlaySource>? {
        currentSource = targetSource
        // Returns null when the source has no wrapper.
        return urlPlayerMap.get(targetSource)
    }

    fun setVolume(volume: Float) {
        // An exception from any wrapper is caught and printed, and wrappers after it keep their
        // old volume.
        try {
            for (wrapper in urlPlayerMap.values) {
                wrapper.setVolume(volume)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
