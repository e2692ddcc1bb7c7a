/*
 * Shows the error layout at 80% of the width and ignores taps outside it. Its close and retry
 * views are wired through the base bind methods, so either one dismisses the dialog before
 * notifying the listener.
 */
package com.norsavan.android.app.ui.module.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.norsavan.android.app.R

class CommentErrorDialog(context: Context) : BaseContentDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_error)
        setCanceledOnTouchOutside(false)
        setWidthRatio(0.8f)
        val closeView: View? = findView(R.id.img_close)
        bindCloseClick(closeView)
        val retryClick: View? = findView(R.id.cl_retry)
        bindRetryClick(retryClick)
    }

}
