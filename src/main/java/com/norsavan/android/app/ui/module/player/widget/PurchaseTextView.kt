/*
 * Shows purchase prices as styled text and can carry a checked state. setPriceText joins up to
 * three lines into one SpannableString, bolding the price lines and, when a discount is given,
 * coloring and sizing the discount line. Setting isChecked calls refreshDrawableState, which
 * reruns onCreateDrawableState so state_checked selectors follow the flag.
 */
package com.norsavan.android.app.ui.module.player.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.norsavan.android.app.R

/**
 * 购买界面的textView
 *
 */
class PurchaseTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle,
    )

    constructor(context: Context) : this(context, null)

    /**
     * Passing textViewStyle as the default style attribute keeps the theme's usual text view
     * styling for views built with only a context or attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

     var isChecked = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * Example: "$9", "/mo" and "-20%" give "$9\n/mo\n \n-20%", 13 characters; the discount spans
     * 9..13, the space and newline before it 7..9, and bold 0..9. An empty secondText still leaves
     * a trailing newline after firstText.
     */
    fun setPriceText(firstText: String, secondText: String = "", discountText: String = "") {
        val priceText = firstText + "\n" + secondText
        if (!TextUtils.isEmpty(discountText)) {
            val priceText2 = priceText + "\n" + " " + "\n" + discountText
            val spannableString = SpannableString(priceText2)
            //设置前景色
            val colorspan: ForegroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.comm_color))
            //设置字体大小
            val size = AbsoluteSizeSpan(12, true)
            // The true argument makes both sizes density-independent pixels rather than raw
            // pixels.
            val size2 = AbsoluteSizeSpan(5, true)
            spannableString.setSpan(
                colorspan, priceText2.length - discountText.length, priceText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                size, priceText2.length - discountText.length, priceText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //缩小折扣文字前的空行
            spannableString.setSpan(
                size2, priceText2.length - discountText.length - 2, priceText2.length - discountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Bold ends where the discount starts, so the discount keeps normal weight.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                priceText2.length - discountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        } else {
            val spannableString = SpannableString(priceText)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes into the array super
        // returns; without it there is no room for state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(states, CHECKED_STATE_SET)
        return states
    }


}
