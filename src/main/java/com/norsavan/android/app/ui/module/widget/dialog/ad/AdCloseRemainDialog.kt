/*
 * Builds the ad close-remain prompt at 80% of the width and ignores taps outside it. Its close and
 * retry views go to the base handlers, which dismiss the dialog first and then notify the
 * listener.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad

import android.content.Context
import android.os.Bundle
import android.view.View
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentDialog

class AdCloseRemainDialog(context: Context) : BaseContentDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_close_remain)
        setCanceledOnTouchOutside(false)
        setWidthRatio(0.8f)
        val closeView: View? = findView(R.id.img_close)
        bindCloseClick(closeView)
        val retryClick: View? = findView(R.id.cl_retry)
        bindRetryClick(retryClick)
    }

}
