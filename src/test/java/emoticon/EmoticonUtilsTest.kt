/*
 * Checks under Robolectric that EmoticonUtils.parse leaves the characters unchanged and covers
 * each bracketed code the registry knows with an ImageSpan whose drawable has a size, while an
 * unknown code stays plain text.
 */
package emoticon

import android.text.Spanned
import android.text.style.ImageSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmoticonUtilsTest {

    @Test
    fun knownCodesBecomeImagesAndUnknownCodesStayText() {
        val text = "hi [大笑] and [nope] and [玫瑰]"
        val parsed = EmoticonUtils.parse(RuntimeEnvironment.getApplication(), text, false) as Spanned

        assertEquals(text, parsed.toString())
        // getSpans promises no order, so the spans are sorted by start to line up with the codes
        // as they appear in the text.
        val spans = parsed.getSpans(0, parsed.length, ImageSpan::class.java).sortedBy { parsed.getSpanStart(it) }
        assertEquals(listOf("[大笑]", "[玫瑰]"), spans.map { parsed.subSequence(parsed.getSpanStart(it), parsed.getSpanEnd(it)).toString() })
        assertTrue(spans.all { it.drawable.intrinsicWidth > 0 })
        assertEquals(EmoticonRegistry.emoticonMap.size, EmoticonRegistry.toEntryList().size)
    }
}
