/*
 * Tells the user how many ads are still left, with every number in the message colored.
 * setLessAdCount must run before the dialog is first shown, because onCreate builds the text once
 * from the stored count, which defaults to 0.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentDialog

class AdNoRewardFragmentDialog(context: Context) : BaseContentDialog(context) {
    private var lessAdCount: Int = 0
    private fun buildHighlightedText(fullText: String): SpannableString {
        val spannableString = SpannableString(fullText)

        // Each run of digits becomes its own span, so "3 more of 10" colors both 3 and 10.
        val regex = Regex("\\d+") // 匹配一个或多个连续的数字
        val matches = regex.findAll(fullText)

        for (match in matches) {
            val start = match.range.first
            val end = match.range.last + 1
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.comm_color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_no_reward)
        setCanceledOnTouchOutside(false)
        setWidthRatio(0.8f)
        val closeView: View? = findView(R.id.img_close)
        bindCloseClick(closeView)
        val retryClick: View? = findView(R.id.cl_retry)
        bindRetryClick(retryClick)
        val descView = findView(R.id.desc) as TextView
        // The count is formatted into the resource text before highlighting, so digits written in
        // the resource itself are colored too.
        val text = context.getString(R.string.ad_no_reward_progress_desc, lessAdCount)
        descView.text = buildHighlightedText(text)
    }

    fun setLessAdCount(lessAdCount: Int) {
        this.lessAdCount = lessAdCount
    }

}
