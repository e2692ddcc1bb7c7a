/*
 * Scans a text for bracketed codes and covers each known code with an image span read from the
 * app's assets. Returns a spannable copy of the text.
 */
package emoticon

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * Turns the bracketed emoticon codes of EmoticonRegistry in a text into their images. Codes that
 * are not in the registry, or whose image cannot be read, stay as text. With dayNight set, the
 * images are dimmed while the app is in night mode.
 */
object EmoticonUtils {
    /**
     * Matches a bracket, one or more characters that are not brackets, then a closing bracket. In
     * "[[x]]" only "[x]" matches.
     */
    private val CODE = Regex("\\[[^\\[\\]]+]")

    @JvmStatic
    fun parse(context: Context, text: CharSequence, dayNight: Boolean): CharSequence {
        val spannable = SpannableString(text)
        val night = dayNight && (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        for (match in CODE.findAll(text)) {
            val path = EmoticonRegistry.emoticonMap[match.value] ?: continue
            // The bitmap is read fresh for every match. A failed open or an undecodable file skips
            // that code.
            val bitmap = try {
                context.assets.open(path).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            } ?: continue
            val drawable = BitmapDrawable(context.resources, bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // 0x99 is 153 of 255, which is about 60% opacity.
            if (night) drawable.alpha = 0x99
            // range.last is inclusive, so a code at 2..5 is spanned from 2 to 6.
            spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), match.range.first,
                match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
