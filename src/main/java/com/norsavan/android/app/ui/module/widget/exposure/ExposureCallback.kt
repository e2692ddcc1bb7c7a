/*
 * Receives one notification when a watched view counts as exposed.
 */
package com.norsavan.android.app.ui.module.widget.exposure

interface ExposureCallback {
    /**
     * 曝光可展示
     */
    fun show()
}
