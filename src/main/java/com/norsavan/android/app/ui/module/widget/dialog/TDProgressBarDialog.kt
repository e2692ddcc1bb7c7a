/*
 * Shows a loading dialog that can be held open for a minimum time and cleans itself up after 30
 * seconds. onCreate schedules the timeout on the main-thread handler, and every dismiss clears
 * that handler's queue. showWithDuration records the minimum time and the start time that dismiss
 * compares.
 */
package com.norsavan.android.app.ui.module.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.LoadingIndicator
import com.norsavan.android.app.common.util.ThreadUtils as Utils
import annotations.ExposedApi
import stack.ActivityStack

open class TDProgressBarDialog @ExposedApi @JvmOverloads constructor(context: Context, autoFitNavigationBar: Boolean = true) :
    TDDialog(
        context,
        R.style.TDWidget_TDProgressBarDialog
    ) {
    val handler: Handler = Handler(Looper.getMainLooper())
    private var dismissCallback: DismissCallback? = null

    var minDuration: Long = 0L
    var showStartTime: Long = 0L

    init {
        this.autoFitNavigationBar = autoFitNavigationBar
        enableFullScreenNavigation()
    }

    /**
     * Fires when no dismiss has cleared the handler within 30 seconds of onCreate.
     */
    private fun onTimeout() {
        // 超时兜底清理
        ActivityStack.getInstance().onLoadingTimeout()
        dismissCallback?.onDismissed()
        LoadingIndicator.dismissProgressDialog(ActivityStack.getInstance().getTopActivity())

    }

    fun showWithDuration(duration: Long) {
        minDuration = duration
        showStartTime = System.currentTimeMillis()
        super.show()
    }

    /**
     * With a 500 ms minimum and 200 ms elapsed, the real dismiss is posted 300 ms later. Equal
     * times also take the delayed path, with no delay.
     */
    override fun dismiss() {
        if (minDuration != 0L) {
            val showDuration: Long = System.currentTimeMillis() - showStartTime
            if (showDuration > minDuration) {
                super.dismiss()
            } else {
                Utils.postDelayed({ super@TDProgressBarDialog.dismiss() }, minDuration - showDuration)
            }
        } else {
            super.dismiss()
        }
        cancelPendingTimeout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress_bar_layout)
        setCanceledOnTouchOutside(false)
        findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.VISIBLE
        handler.postDelayed({ onTimeout() }, 30 * 1000)
        setOnKeyListener(this::onKeyBack)
    }

    fun onKeyBack(
        dialogInterface: DialogInterface,
        i: Int,
        keyEvent: KeyEvent
    ): Boolean {
        // Consumes only the release of the back key, so back does not close the dialog while other
        // keys pass on.
        return i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP
    }


    fun cancelPendingTimeout() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }


    fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }

    interface DismissCallback {
        fun onDismissed()
    }

}
