package com.norsavan.android.app.ui.module.player.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData

import viewext.click as onSingleClick

import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.entity.AutoUnlock
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.LayoutImgInfoBinding
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource

import imageblur.CoverBlurTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

import logging.Logger2 as AppLogger

import app.drama.PageClick as PageClickEvent
import app.drama.DramaInfo
import app.drama.PlaybackEvent as PlayerViewState

/**
 * Layer over an image play source that shows a blurred cover and favorite, series, unlock-now and
 * auto-unlock controls, and forwards taps through dispatchClick. unlockAllowed follows the book's
 * isAddBookShelf, and lockSwitch follows the stored AutoUnlock setting.
 */
class VideoUnlockLayer(
    val playSource: DramaInfo?,
    var unlockAllowed: Boolean,
    pageClickLive: MutableLiveData<PageClickEvent>,
    viewStateFlow: SharedFlow<PlayerViewState>,
    val lifecycleScope: LifecycleCoroutineScope
) : BaseVideoLayer(pageClickLive) {

    /**
     * Assigned only in createView, yet the flow handlers started in init also touch it. They run
     * inside runCatching, so an emission before createView is caught and printed rather than
     * thrown.
     */
    lateinit var binding: LayoutImgInfoBinding
    /**
     * Starts as true and is overwritten in init by the stored setting. A null AutoUnlock, or a
     * null setting, keeps the current value.
     */
    private var lockSwitch = true
    /**
     * Index of the bound ImgPlaySource. onViewState handles a type 4 event only when the event's
     * index equals this value.
     */
    private var index = 0

    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .dontTransform()
        .skipMemoryCache(false)
        .centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)

    /**
     * Collects the book flow started in initScope. A null book keeps the previous unlockAllowed
     * before the favorite button is resynced.
     */
    private inner class BookObserver : FlowCollector<Book?> {
        override suspend fun emit(value: Book?) {
            unlockAllowed = value?.isAddBookShelf ?: unlockAllowed
            syncFavoriteState()
        }
    }

    private inner class AutoUnlockObserver : FlowCollector<AutoUnlock?> {
        override suspend fun emit(value: AutoUnlock?) {
            onUnlockChanged(value)
        }
    }

    private inner class ViewStateObserver : FlowCollector<PlayerViewState> {
        override suspend fun emit(value: PlayerViewState) {
            onViewState(value)
        }
    }

    /**
     * First stage of the cover pipeline. It receives the raw bitmap and starts a second Glide
     * request that blurs it into BlurImageTarget. A failure, or a null view, calls showPlayerHint
     * directly; otherwise BlurImageTarget calls it.
     */
    private inner class CoverImageTarget(
        private val context: Context,
        private val view: ImageView?,
        private val url: String?
    ) : CustomTarget<Bitmap>() {
        override fun onLoadStarted(placeholder: Drawable?) = Unit

        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            AppLogger.info(tag(), "Unlock layer blur finish.")
            showPlayerHint()
            AppLogger.debug("Load advert image failed, url: $url")
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // An exception while starting the blur request is only logged. In that case neither
            // this target nor BlurImageTarget calls showPlayerHint.
            try {
                if (view == null) {
                    AppLogger.info(tag(), "Unlock layer blur finish.")
                    showPlayerHint()
                } else {
                    Glide.with(context).load(resource)
                        .apply(RequestOptions.bitmapTransform(CoverBlurTransformation(context)))
                        .into(BlurImageTarget(view))
                }
                AppLogger.debug("Load advert image success, url: $url")
            } catch (ex: Exception) {
                AppLogger.debug("Load advert image exception, the msg: ${ex.message}")
            }
        }
    }

    /**
     * Second stage of the cover pipeline. On success it sets the blurred drawable, and that
     * non-null drawable is what saveCoverSnapshot copies and what a type 4 view state requires.
     */
    private inner class BlurImageTarget(
        private val view: ImageView
    ) : CustomTarget<Drawable>() {
        override fun onLoadStarted(placeholder: Drawable?) = Unit

        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            AppLogger.info(tag(), "Unlock layer blur finish.")
            showPlayerHint()
            AppLogger.debug("Load blur image failed.")
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            try {
                view.setImageDrawable(resource)
                AppLogger.info(tag(), "Unlock layer blur finish.")
                showPlayerHint()
                AppLogger.debug("Load blur image success.")
            } catch (ex: Exception) {
                AppLogger.debug("Load blur image exception, the msg: ${ex.message}")
            }
        }
    }

    /**
     * The stored setting is read synchronously first, so refreshUnlockState in createView sees it.
     * The flow then keeps lockSwitch current. Both collectors run for as long as lifecycleScope is
     * active.
     */
    init {
        lockSwitch = AutoUnlockSource.instance.getUnlock()?.lockSwitch ?: lockSwitch
        lifecycleScope.launch {
            AutoUnlockSource.instance
                .observeUnlock()
                .collect(AutoUnlockObserver())
        }
        lifecycleScope.launch {
            viewStateFlow.collect(ViewStateObserver())
        }
    }

    override fun getLayerType() = 2

    /**
     * binding must exist before initScope starts the book flow, whose handler writes to binding.
     * refreshUnlockState sets the initial visibility and selection before the click handlers are
     * attached.
     */
    override fun createView(container: ViewGroup?): View {
        binding = LayoutImgInfoBinding.inflate(LayoutInflater.from(container?.context), container, false)
        initScope()
        refreshUnlockState()
        initViewClick()
        return binding.root
    }

    /**
     * Only ImgPlaySource is handled. A thumbnail cached under the drama's sku id is shown at once
     * without a network load. Otherwise Glide loads the URL at the view's current width and
     * height.
     */
    override fun onBindData(source: TUIPlaySource?) {
        super.onBindData(source)
        if (source is ImgPlaySource) {
            index = source.index
            val imgUrl = source.imgUrl
            // With no URL, no cover is set and only the hint check runs.
            if (imgUrl.isNullOrEmpty()) {
                showPlayerHint()
            } else {
                val bitmap = ImageCache.loadThumb(playSource?.getSkuId())
                if (bitmap != null) {
                    binding.ivBlueCover.setImageBitmap(bitmap)
                    showPlayerHint()
                } else {
                    val context = binding.ivBlueCover.context
                    val blueCover = binding.ivBlueCover
                    Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .override(blueCover.width, blueCover.height)
                        .into(CoverImageTarget(context, blueCover, imgUrl))
                }
            }
        }
    }

    /**
     * This runs before toggleLockSwitch, so the reported label reflects the state before the tap.
     */
    private fun reportAutoUnlockSwitch() {
        if (lockSwitch) {
            ReaderBehaviorManager.getInstance().linkCurrentBookPageClick("解锁页面-自动解锁开")
        } else {
            ReaderBehaviorManager.getInstance().linkCurrentBookPageClick("解锁页面-自动解锁关")
        }
    }

    private fun initViewClick() {
        binding.tvUnlockNow.onSingleClick {
            ReaderBehaviorManager.getInstance().linkPlayer()
            dispatchClick(4)
        }
        binding.ivSeries.onSingleClick {
            dispatchClick(2)
        }
        binding.ivFavorite.onSingleClick {
            dispatchClick(1)
        }
        // The view's selection flips at once as feedback. The stored setting is then toggled, and
        // its flow emission sets lockSwitch and reapplies the selection in onUnlockChanged.
        binding.autoLockImage.setOnClickListener { view ->
            reportAutoUnlockSwitch()
            // lockSwitch itself is updated once the auto-unlock flow emits the stored value
            view.isSelected = !lockSwitch
            AutoUnlockSource.instance.toggleLockSwitch()
        }
    }

    /**
     * Disabling is one-way in this class: no code here sets isEnabled back to true.
     */
    private fun syncFavoriteState() {
        runCatching {
            binding.ivFavorite.isSelected = unlockAllowed
            if (unlockAllowed) {
                binding.ivFavorite.isEnabled = false
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Called once from createView. The auto-unlock icon is visible and selected only while
     * lockSwitch is true at that moment.
     */
    private fun refreshUnlockState() {
        syncFavoriteState()
        binding.autoLockImage.visibility = if (lockSwitch) {
            visibleState()
        } else {
            hiddenState()
        }
        binding.autoLockImage.isSelected = lockSwitch
    }

    /**
     * The event is dispatched only when VideoManager reports that the current view is not
     * viewable. Every cover-loading outcome except a caught exception ends here.
     */
    private fun showPlayerHint() {
        if (!VideoManager.instance.isCurrentViewable()) {
            dispatchClick(19)
        }
    }

    private fun initScope() {
        lifecycleScope.launch {
            BookDataSource.instance
                .observeBook(playSource?.getId())
                .collect(BookObserver())
        }
    }

    /**
     * Caches the displayed cover under the sku id, so a later onBindData for the same drama can
     * skip loading and blurring. A null drawable makes toBitmap fail, and that failure is caught
     * by onViewState's runCatching.
     */
    private fun saveCoverSnapshot() {
        if (isShowing() && !VideoManager.instance.isCurrentViewable()) {
            AppLogger.info(tag(), "Player custom start snapshot.")
            val drawable = binding.ivBlueCover.drawable
            val bitmap = drawable.toBitmap()
            // A mutable copy gives the cache its own bitmap instead of the one held by the view's
            // drawable.
            val copyBitmap = bitmap.copy(bitmap.config, true)
            val canvas = Canvas(copyBitmap)
            canvas.drawBitmap(copyBitmap, 0f, 0f, null)
            ImageCache.saveThumb(copyBitmap, playSource?.getSkuId())
        }
    }

    private fun onUnlockChanged(unlock: AutoUnlock?) {
        runCatching {
            // A null AutoUnlock keeps the current lockSwitch, but the icon selection is still
            // reapplied.
            lockSwitch = unlock?.lockSwitch ?: lockSwitch
            binding.autoLockImage.isSelected = lockSwitch
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Type 3 saves the cover snapshot. Type 4 acts only for this layer's index and only once a
     * cover is set: it reapplies the auto-unlock visibility from lockSwitch, dispatches 29, then
     * runs the hint check. All other types are ignored.
     */
    private fun onViewState(viewState: PlayerViewState) {
        runCatching {
            when (viewState.type) {
                3 -> saveCoverSnapshot()
                4 -> if (index == viewState.index && binding.ivBlueCover.drawable != null) {
                    binding.autoLockImage.visibility = if (lockSwitch) visibleState() else hiddenState()
                    dispatchClick(29)
                    showPlayerHint()
                }

                else -> Unit
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
