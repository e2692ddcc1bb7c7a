/*
 * Logs the start, completion and failure of one Tencent VOD file preload task, tagging each
 * message with the page it was started for. Only onStart also calls the base listener's
 * implementation.
 */
package com.norsavan.android.app.ui.module.player.view

import android.os.Bundle
import com.tencent.rtmp.downloader.ITXVodFilePreloadListener
import logging.Logger2

class PreloadListener(private val index: Int) :
    ITXVodFilePreloadListener() {
    override fun onStart(taskId: Int, fileId: String?, url: String?, extraInfo: Bundle?) {
        super.onStart(taskId, fileId, url, extraInfo)
        // index is zero-based and is logged one-based, so a listener created for position 4 logs
        // "num: 5".
        Logger2.log("VideoPlayerView", "Preload start num: ${index + 1}, taskID: $taskId, url: $url")
    }

    override fun onComplete(taskId: Int, url: String?) {
        Logger2.log("VideoPlayerView", "Preload complete num: ${index + 1}, taskID: $taskId, url: $url")
    }

    override fun onError(taskId: Int, url: String?, code: Int, msg: String?) {
        Logger2.log("VideoPlayerView", "Preload error num: ${index + 1}, taskID: $taskId, url: $url, code: $code, msg: $msg")
    }

}
