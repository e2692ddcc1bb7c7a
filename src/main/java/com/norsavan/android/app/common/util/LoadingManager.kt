/*
 * Shows and hides a loading overlay, inflated once into the given root view, with an optional show
 * delay, a minimum visible time and a forced timeout. showLoading stores the timing settings,
 * schedules the overlay to appear on the main thread after the delay, and starts a forced-close
 * timer. hideLoading cancels the pending show and timers, hides the overlay at once or after the
 * rest of the minimum time, and resets the delay and minimum. Each call cancels the opposite
 * call's pending job, so a late delayed show or hide cannot override a newer call.
 */
package com.norsavan.android.app.common.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norsavan.android.app.R
import stack.ActivityStack
import viewext.click as onSafeTap
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingManager(private val rootView: ViewGroup) {

    private var loadingView: View? = null

    private var showJob: Job? = null
    private var showStartTime = 0L
    private var minShowTimeMillis: Long = 0 // Loading框显示的最小时长
    private var delayMillis: Long = 0L

    private var hideJob: Job? = null
    private var autoCloseJob: Job? = null
    private var forceCloseJob: Job? = null
    private var showDelayClose: Boolean = true

    companion object {

        private const val TAG = "LoadingManager"

        private const val AUTO_CLOSE_DELAY_MILLIS = 6 * 1000

        private const val FORCE_CLOSE_MILLIS = 60 * 1000

    }

    fun removeLoadingView() {
        hideLoading(true)
        // hideLoading(true) first cancels every pending job, so none of them runs after the view
        // leaves rootView.
        rootView.removeView(loadingView)
    }

    fun hideLoading(immediate: Boolean = false) {
        // Skips the work only when nothing is visible, pending or configured; an immediate hide
        // always goes through.
        if (!immediate && !isLoadingVisible() && delayMillis <= 0 && minShowTimeMillis <= 0 && showJob?.isActive != true) {
            return
        }
        showJob?.cancel()
        showJob = null
        val elapsedShowTime = System.currentTimeMillis() - showStartTime
        // Example: with minShowTimeMillis 500 and the overlay shown 200 ms ago, remainingTime is
        // 300, so the view is hidden 300 ms later.
        val remainingTime = minShowTimeMillis - elapsedShowTime
        Logger2.log(
            TAG, "hideLoading, delayMillis: $delayMillis, minShowTimeMillis: $minShowTimeMillis, "
                    + "elapsedShowTime: $elapsedShowTime, showDelayClose: $showDelayClose"
        )
        hideJob?.cancel()
        if (immediate || remainingTime <= 0) {
            loadingView?.visibility = View.GONE
        } else {
            hideJob = CoroutineScope(Dispatchers.Main).launch {
                delay(remainingTime)
                loadingView?.visibility = View.GONE
            }
        }
        autoCloseJob?.cancel()
        autoCloseJob = null
        forceCloseJob?.cancel()
        forceCloseJob = null
        // 隐藏后重置delay
        delayMillis = 0L
        minShowTimeMillis = 0
    }

    fun showLoading(
        delayMillis: Long = 0L,
        isCancelable: Boolean = false,
        needBlock: Boolean = true,
        minShowTimeMillis: Long = 0,
        showDelayClose: Boolean = true
    ) {
        Logger2.log(
            TAG, "show loading, delayMillis: $delayMillis, blockUserInteraction: $needBlock, "
                    + "minShowTimeMillis: $minShowTimeMillis, showDelayClose: $showDelayClose"
        )
        this.delayMillis = delayMillis
        this.minShowTimeMillis = minShowTimeMillis
        this.showDelayClose = showDelayClose
        if (loadingView == null) {
            // Inflated only on the first call, with attachToRoot false so addView attaches it;
            // later calls reuse the same view.
            loadingView = LayoutInflater.from(rootView.context).inflate(
                R.layout.dialog_progress_bar_layout, rootView, false
            )
            rootView.addView(loadingView)
        }

        if (isCancelable) {
            loadingView?.let {
                // A tap hides the overlay at once, skipping any minimum show time.
                it.onSafeTap {
                    hideLoading(true)
                }
            }
        }

        // When clickable, the overlay consumes taps on its own area, so views under that area do
        // not receive them.
        loadingView?.isClickable = needBlock

        // Cancels a pending delayed hide so it cannot hide the overlay this call is about to show.
        hideJob?.cancel()
        hideJob = null
        showJob?.cancel()
        showJob = CoroutineScope(Dispatchers.Main).launch {
            if (delayMillis > 0L) {
                delay(delayMillis)
            }
            // Timestamp is taken when the view actually appears, after the delay, so the minimum
            // show time counts from that moment.
            showStartTime = System.currentTimeMillis()
            loadingView?.visibility = View.VISIBLE
        }

        autoCloseJob?.cancel()
        if (showDelayClose) {
            // 仅等待，超时后不执行任何操作
            autoCloseJob = CoroutineScope(Dispatchers.Main).launch {
                delay(AUTO_CLOSE_DELAY_MILLIS + delayMillis)
            }
        }
        forceCloseJob?.cancel()
        // Fires 60 s plus the show delay after the call, e.g. 61.5 s for delayMillis 1500, unless
        // a hide or a newer show cancels it first.
        forceCloseJob = CoroutineScope(Dispatchers.Main).launch {
            delay(FORCE_CLOSE_MILLIS + delayMillis)
            ActivityStack.getInstance().onLoadingTimeout()
            hideLoading(true)
        }
    }

    fun isLoadingVisible(): Boolean {
        // False while a delayed show is still pending and before any view is inflated.
        return loadingView?.visibility == View.VISIBLE
    }
}
