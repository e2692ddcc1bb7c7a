/*
 * Inflates the ad loading timeout layout and hooks its close and retry views to the base fragment
 * dialog's click handlers; getLayoutId names the layout this dialog shows.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad

import android.os.Bundle
import android.view.View
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog

class AdLoadingTimeOutFragmentDialog : BaseContentFragmentDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeClick: View? = findChildView(view, R.id.img_close)
        setCloseClickListener(closeClick)
        val retryClick: View? = findChildView(view, R.id.cl_retry)
        setRetryClickListener(retryClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_time_out_loading
    }

}
