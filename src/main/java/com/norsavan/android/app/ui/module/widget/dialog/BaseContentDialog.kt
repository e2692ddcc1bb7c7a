/*
 * Provides a dimmed dialog base whose subclasses look up their own close and retry views and pass
 * them to the bind methods; a click dismisses the dialog first, then tells the optional listener.
 */
package com.norsavan.android.app.ui.module.widget.dialog

import android.content.Context
import android.view.View
import com.norsavan.android.app.R

open class BaseContentDialog(context: Context) : TDDialog(context, R.style.TDWidget_GOBaseDialogDim) {

    private var listener: BaseContentFragmentDialog.ContentCallback? = null

    fun findView(id: Int): View? {
        return findViewById(id)
    }

    /**
     * Set this before the user can click; with a null listener, clicks only dismiss the dialog.
     */
    fun setListener(listener: BaseContentFragmentDialog.ContentCallback?) {
        this.listener = listener
    }

    fun bindCloseClick(closeView: View?) {
        closeView?.setOnClickListener {
            onCloseClicked(this, it)
        }
    }

    fun bindRetryClick(retryClick: View?) {
        retryClick?.setOnClickListener {
            onRetryClicked(this, it)
        }
    }


    fun onRetryClicked(dialog: BaseContentDialog, view: View) {
        dialog.dismiss()
        dialog.listener?.onRetry()
    }

    fun onCloseClicked(dialog: BaseContentDialog, view: View) {
        dialog.dismiss()
        dialog.listener?.onClose()
    }
}
