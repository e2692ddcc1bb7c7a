/*
 * Request options that default to RGB_565 decoding, which halves bitmap memory compared with
 * ARGB_8888. For example, a 1000x1000 image takes 2 MB instead of 4 MB. isSupported reports
 * whether the device is low on RAM.
 */
package glide

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import splitties.init.appCtx

/**
 * Default Glide request options for a device short of memory: images decode at 2 bytes per pixel
 * (RGB_565), as the player's covers already do.
 */
class GlideCustomOption : RequestOptions() {
    init {
        format(DecodeFormat.PREFER_RGB_565)
    }

    companion object {
        /** True on a device that reports itself as low on RAM. */
        @JvmStatic
        fun isSupported(): Boolean =
            (appCtx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    }
}
