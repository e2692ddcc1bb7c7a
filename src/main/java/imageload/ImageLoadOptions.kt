/*
 * Builds a new options object on every call, with automatic disk caching and no fade-in animation.
 */
package imageload

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide options shared by cover images. */
object ImageLoadOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
}
