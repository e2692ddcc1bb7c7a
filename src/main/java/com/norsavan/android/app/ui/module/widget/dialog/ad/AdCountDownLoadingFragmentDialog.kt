/*
 * Shows a seven-second ad loading countdown whose title highlights the "(Ns)" part of the text.
 * onViewCreated starts a CountDownTimer that ticks each second, each tick rewrites the title, and
 * finishing dismisses the dialog. Every dismiss path and onDestroyView cancel the timer and drop
 * it.
 */
package com.norsavan.android.app.ui.module.widget.dialog.ad

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog

class AdCountDownLoadingFragmentDialog : BaseContentFragmentDialog() {

    private var countSecond: Long = 0L
    private var countDownTimer: CountDownTimer? = null

    private fun buildHighlightedText(fullText: String): SpannableString {
        val spannableString = SpannableString(fullText)

        // Matches a number in brackets followed by s, and the whole match is colored, brackets
        // included; in "Ready in (5s)" the span covers "(5s)".
        val regex = Regex("\\((\\d+)s\\)")
        val matches = regex.findAll(fullText)

        for (match in matches) {
            val start = match.range.first
            // IntRange.last is inclusive while setSpan wants an exclusive end, hence the +1.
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

    fun setTitleText(titleText: String) {
        // Reads from the fragment's current view, so it may only be called while that view exists.
        val titleView = findChildView(view, R.id.title) as TextView
        titleView.text = buildHighlightedText(titleText)
    }


    override fun getLayoutId(): Int {
        return R.layout.ad_count_down_loading
    }

    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeClick: View? = findChildView(view, R.id.img_close)
        setCloseClickListener(closeClick)
        countDownTimer = object : CountDownTimer(7000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Integer division truncates, so 5400 ms left shows 5; under 1000 ms gives 0
                    // and finishes at once.
                    countSecond = millisUntilFinished / 1000
                    if (countSecond > 0) {
                        //不能小于0
                        if (context != null) {
                            val text: String = getString(R.string.ad_count_down_loading, countSecond)
                            setTitleText(text)
                        }
                    } else {
                        onFinish()
                    }
                } catch (tr: Throwable) {
                    tr.printStackTrace()
                }
            }

            override fun onFinish() {
                // Dismissing also cancels and clears the timer.
                dismissAllowingStateLoss()
            }


        }
        countDownTimer?.start()

        if (context != null) {
            // Sets an initial title right away, before the first tick posted by start arrives.
            val text: String = getString(R.string.ad_count_down_loading, 6)
            setTitleText(text)
        }
    }

    fun isFinished(): Boolean {
        // Starts at 0, so this reports true until the first tick stores a positive count.
        return countSecond <= 0
    }


}
