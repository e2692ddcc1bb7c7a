package app.bitmap

import android.graphics.BitmapFactory

object SampleSizeCalculator {


    /**
     * Returns a power of two, and 1 when either requested size is not positive or the image
     * already fits. Example: 4000x3000 to 1000x750 has halves 2000x1500; 2 keeps 1000x750, 4 gives
     * 500x375, so the result is 2.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height, width) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

}
