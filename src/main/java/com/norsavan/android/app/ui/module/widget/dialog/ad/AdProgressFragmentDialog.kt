/*
 * Shows how many ads of a set have been watched and how many remain, coloring each number.
 * setProgress must be called before the view is created, since onViewCreated reads both counts
 * once to fill the title and description. Close and retry go to the base handlers.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog

class AdProgressFragmentDialog : BaseContentFragmentDialog() {
    var adAllCount: Int = 0
    var lessAdCount: Int = 0

    private fun buildHighlightedText(fullText: String): SpannableString {
        val spannableString = SpannableString(fullText)

        // Every digit run is colored separately, including any digits fixed in the string
        // resource.
        val regex = Regex("\\d+") // 匹配一个或多个连续的数字
        val matches = regex.findAll(fullText)

        for (match in matches) {
            val start = match.range.first
            val end = match.range.last + 1
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.comm_color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    fun setProgress(adAllCount: Int, adDoneCount: Int) {
        this.adAllCount = adAllCount
        // Keeps the remaining count; with 5 ads and 2 done, lessAdCount is 3.
        this.lessAdCount = adAllCount - adDoneCount
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeClick: View? = findChildView(view, R.id.img_close)
        setCloseClickListener(closeClick)
        val retryClick: View? = findChildView(view, R.id.cl_retry)
        setRetryClickListener(retryClick)
        val titleView = findChildView(view, R.id.title) as TextView
        // adAllCount minus lessAdCount gives back the done count, 2 in the example above.
        val title = getString(R.string.ad_progress_title, adAllCount - lessAdCount)
        titleView.text = buildHighlightedText(title)
        val desc = findChildView(view, R.id.desc) as TextView
        desc.text = buildHighlightedText(getString(R.string.ad_progress_desc, lessAdCount))
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_progress
    }
}
