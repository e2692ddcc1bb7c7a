/*
 * Reports a book tile's exposure: when the exposure layout calls show(), it fills a map with fixed
 * labels, the book id, the adapter's list and section, and the 1-based position, then passes it to
 * AnalyticsReporter.trackBookExposure.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback

import java.util.HashMap

class ElevenExposureCallback(
    private val bean: DiscoverBookBean,
    private val adapter: StyleElevenShortAdapter,
    private val index: Int,
) : ExposureCallback {
    override fun show() {
        val info = HashMap<String, Any>()
        info["parameter_name"] = "书籍"
        info["book_id"] = bean.bookId
        info["book_source_category1"] = adapter.listName
        // Read from the adapter when show() runs, so a later setSection still changes it; section
        // index 0 named S gives "1+S", and position 0 reports sort_in_list 1.
        info["book_source_category2"] = "${adapter.sectionIndex + 1}+${adapter.sectionName}"
        info["book_source_category3"] = "书城"
        info["sort_in_list"] = index + 1
        info["book_source_last"] = "书城"
        AnalyticsReporter.trackBookExposure(info)
    }
}
