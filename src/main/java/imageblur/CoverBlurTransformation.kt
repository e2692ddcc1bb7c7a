/*
 * Glide transformation that blurs by shrinking the bitmap eightfold and scaling it back up with
 * filtering. All instances are equal and share one cache key.
 */
package imageblur

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs a cover: it is shrunk by [SCALE] and drawn back at full size with filtering. */
class CoverBlurTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, an 800x1200 cover becomes 100x150 and is then stretched to outWidth x
        // outHeight. coerceAtLeast keeps any side shorter than 8 pixels at 1.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / SCALE).coerceAtLeast(1),
            (toTransform.height / SCALE).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    /**
     * A constant key, consistent with equals and hashCode, so cached blurred results are reused.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CoverBlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val SCALE = 8
        const val ID = "imageblur.CoverBlurTransformation"
    }
}
