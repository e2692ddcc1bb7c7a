/*
 * Tracks whether a view is on screen by checking its visible rectangle before each draw, and
 * reports exposures through the callback. attach registers the check, which starts an exposure
 * once enough of the view is visible and ends it when the view is not; detach and disabling also
 * end it. With no delay, show fires as exposure starts; with a delay, it fires when an exposure
 * that outlasted the delay ends.
 */
package com.norsavan.android.app.ui.module.widget.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

class ExposureHandler(private val view: View) : ViewTreeObserver.OnPreDrawListener {
    companion object {
        const val TAG = "ExposureHandler"
    }

    private var attached = false
    /**
     * Set for the length of one exposure, so show fires at most once until endExposure clears it.
     */
    private var exposed = false
    private var callback: ExposureCallback? = null
    private var exposeStartTime: Long = 0
    private var exposeDelay = 0
    private var ready = true
    private var enabled = true
    private var ratio = 0.99f
    private val visibleRect = Rect()

    fun attach() {
        attached = true
        this.view.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun detach() {
        this.attached = false
        this.view.viewTreeObserver.removeOnPreDrawListener(this)
        this.endExposure()
    }

    fun setPaused(paused: Boolean) {
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            this.endExposure()
        }
    }

    fun setCallback(callback: ExposureCallback) {
        this.callback = callback
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    fun setDelay(delay: Int) {
        this.exposeDelay = delay
    }

    fun startExposure() {
        if (this.attached && this.ready && this.enabled && !this.exposed) {
            this.exposed = true
            this.exposeStartTime = System.currentTimeMillis()

            if (this.exposeDelay == 0) {
                this.callback?.show()
            }
        }
    }

    fun endExposure() {
        if (this.exposed) {
            this.exposed = false

            // Example: delay 500, exposure started at 1000 ms and ended at 1600 ms gives 600 >
            // 500, so show fires; ending at 1400 ms does not.
            if (this.exposeDelay > 0 && System.currentTimeMillis() - this.exposeStartTime > this.exposeDelay) {
                this.callback?.show()
            }
        }
    }

    override fun onPreDraw(): Boolean {
        if (this.view.getLocalVisibleRect(this.visibleRect) && this.view.isShown) {
            if (this.ratio > 0f) {
                // Both sides must exceed the ratio share: with ratio 0.99, a view 200 px tall
                // needs more than 198 visible px.
                if (abs(this.visibleRect.bottom - this.visibleRect.top) > this.view.height * this.ratio
                    && abs(this.visibleRect.right - this.visibleRect.left) > this.view.width * this.ratio
                ) {
                    this.startExposure()
                }
            } else {
                // A ratio of zero or below counts any visible part as exposed.
                this.startExposure()
            }
        } else {
            this.endExposure()
        }

        // Returning true lets the draw pass go on.
        return true
    }

}
