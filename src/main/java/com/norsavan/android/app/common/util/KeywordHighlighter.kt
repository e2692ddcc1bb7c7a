/*
 * Builds a SpannableString with every keyword match coloured. highlight does the work and stores
 * the result, which spannable and highlightedText then return, so highlight must run first. It
 * returns this so calls can be chained.
 */
package com.norsavan.android.app.common.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours every occurrence of [keyword] in [text], ignoring case. */
class KeywordHighlighter(
    private val context: Context,
    private val text: String?,
    private val keyword: String?,
    @ColorRes private val colorRes: Int
) {
    /** The highlighted text; null until [highlight] ran or when there is no text. */
    var spannable: SpannableString? = null
        private set

    fun highlight(): KeywordHighlighter {
        val source = text ?: return this
        val result = SpannableString(source)
        val key = keyword
        // A null or empty keyword still yields an unstyled copy of the text.
        if (!key.isNullOrEmpty()) {
            val color = ContextCompat.getColor(context, colorRes)
            var start = source.indexOf(key, ignoreCase = true)
            while (start >= 0) {
                // Each match gets a new span object, because Android moves a span that is already
                // attached instead of adding it a second time.
                result.setSpan(ForegroundColorSpan(color), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the end of the match, so overlapping matches are
                // skipped: in "aaa" with the key "aa" only 0..2 is coloured.
                start = source.indexOf(key, start + key.length, ignoreCase = true)
            }
        }
        spannable = result
        return this
    }

    fun highlightedText(): SpannableString? = spannable
}
