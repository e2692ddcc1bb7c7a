/*
 * Loads cover images as bitmaps through Glide and keeps recent ones in a small in-memory cache
 * keyed by URL. loadCover shows a cover in an ImageView, taking it from the cache on a hit and
 * otherwise downloading it, storing it and setting it while the view's context is still alive.
 * preloadChapterCovers fills the same cache for chapters around the current one, so later
 * loadCover calls can skip the request. Both paths work on their own clone of imgOptions, and
 * clearCache empties the cache shared by both.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.collection.LruCache
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.JvmStatic
import logging.Logger2

object CoverLoader {
    /**
     * LruCache counts each entry as one unless sizeOf is overridden, so at most 10 bitmaps are
     * kept and the least recently used one is dropped when an eleventh is added.
     */
    private val bitmapCache = LruCache<String, Bitmap>(10)

    val imgOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .dontTransform()
        .skipMemoryCache(false)
        .centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)

    @JvmStatic
    fun clearCache() {
        bitmapCache.evictAll()
    }

    @JvmStatic
    fun loadCover(url: String?, dramaIndex: Int, icCover: ImageView, useCache: Boolean = true) {
        // When the context is gone or the URL is null or empty, nothing changes, not even the
        // view's visibility.
        if (!ActivityUtils.isAlive(icCover.context)) return
        if (url == null || TextUtils.isEmpty(url)) return
        icCover.visibility = View.VISIBLE
        Logger2.i(TAG, "load video cover, dramaNum: ${dramaIndex + 1}, videoUrl: $url")
        // With useCache false the cache is skipped for reading, but the downloaded bitmap is still
        // stored in it.
        if (useCache && isCoverCached(url)) {
            icCover.setImageBitmap(bitmapCache.get(url))
        } else {
            // The target is not bound to the view, so Glide does not set the image itself;
            // onResourceReady below does.
            Glide.with(icCover.context)
                .asBitmap()
                .apply(imgOptions.clone())
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Logger2.logE("Load advert image failed, url: $url")
                    }

                    override fun onResourceReady(originBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // The bitmap is cached even if the screen has closed, so a later call
                            // still finds it.
                            bitmapCache.put(url, originBitmap)
                            // The download can finish after the activity is gone, and this check
                            // keeps the bitmap off a dead view.
                            if (ActivityUtils.isAlive(icCover.context)) {
                                icCover.setImageBitmap(originBitmap)
                            }

                            Logger2.logE("Load advert image success, url: $url")
                        } catch (e: Exception) {
                            Logger2.logE("Load advert image exception, the msg: ${e.message}")
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    @JvmStatic
    fun isCoverCached(key: String): Boolean {
        // A read counts as a use, so checking a key also moves it to the most recently used end.
        return null != bitmapCache.get(key)
    }

    @JvmStatic
    fun preloadChapterCovers(bookId: String?, chapters: Map<Int, Chapter>?, currentIndex: Int, range: Int = 1) {
        val bookDetail = BookDataSource.getInstance().getBookDetail(bookId)
        // From the previous chapter up to `range` chapters ahead; empty chapter covers fall back to the book cover
        for (i in currentIndex - 1..currentIndex + range) {
            // When currentIndex is 0 or below, the loop preloads nothing.
            if (currentIndex > 0) {
                var cover: String? = null
                // A null chapter cover leaves cover null, and an empty one with no book cover
                // becomes an empty string; both are skipped.
                chapters?.get(i)?.cover?.let { cover = if (it.isNotEmpty()) it else bookDetail?.cover ?: "" }
                if (!TextUtils.isEmpty(cover)) {
                    val url = cover!!
                    if (!isCoverCached(url)) {
                        Logger2.i(TAG, "download video cover, dramaNum: $i, videoUrl: $url")
                        // The application context keeps the preload independent of any screen's
                        // lifecycle.
                        Glide.with(MyApplication.globalContext)
                            .asBitmap()
                            .apply(imgOptions.clone())
                            .load(url)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)

                                    Logger2.logE("Load advert image failed, url: $url")
                                }

                                override fun onResourceReady(originBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                    try {
                                        // Preloaded bitmaps only go into the cache; nothing is
                                        // displayed here.
                                        bitmapCache.put(url, originBitmap)
                                        Logger2.logE("Load advert image success, url: $url")
                                    } catch (e: Exception) {
                                        Logger2.logE("Load advert image exception, the msg: ${e.message}")
                                    }
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
            }
        }
    }

    private const val TAG = "VideoCoverDownload"
}
