/*
 * Reports a banner item's exposure when its layout calls show(): the item name fills both the
 * parameter and the first category, the adapter's section fills the second, and the map goes to
 * AnalyticsReporter.trackPageView.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.data.bean.DiscoverBannerBean
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback

import java.util.HashMap

class TenExposureCallback(
    private val bean: DiscoverBannerBean,
    private val adapter: StyleTenShortAdapter,
    private val index: Int,
) : ExposureCallback {
    override fun show() {
        val info = HashMap<String, Any>()
        info["parameter_name"] = bean.name
        info["book_source_category1"] = bean.name
        // Read when show() runs; with the default index -1 and no section this is "0+null".
        info["book_source_category2"] = "${adapter.sectionIndex + 1}+${adapter.sectionName}"
        info["book_source_category3"] = "书城"
        info["sort_in_list"] = index + 1
        info["book_source_last"] = "书城"
        AnalyticsReporter.trackPageView(info)
    }
}
