/*
 * Drives the locked-episode page shown in the player feed in place of a playable video: it binds
 * an image source, shows a blurred cover, the price, the auto-unlock switch, the favorite count
 * and the unlock buttons, and turns taps and visibility changes into page-click codes. bindVideo
 * is the entry point: it records the 0-based index, runs setupViews to attach the book observer,
 * the price observer and the click handlers, and then loads a cached thumbnail and the cover.
 * State comes in from shared sources: the chapter-price LiveData, the auto-unlock flow, the book
 * flow and the player's view-state flow. These write into the holder's fields and views.
 * releasePlayer saves the shown cover as a thumbnail under the sku id, which bindVideo reads back
 * on a later bind.
 */
package com.norsavan.android.app.ui.module.player.view.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.drama.DramaInfo
import app.drama.PageClick
import app.drama.PlaybackEvent
import app.account.UserSession
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.FavoriteAnimHelper
import com.norsavan.android.app.common.util.NumberFormatUtil
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.LayoutImgInfoBinding
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.viewmodel.ImageCache
import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader.loadCover
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import viewext.click
import java.math.BigDecimal

/**
 * The constructor arguments pass unchanged to BaseVideoHolder; this holder uses customLayer for
 * its id and sku id, autoPlay as the favorite flag, and viewStateFlow and lifecycleScope for its
 * collectors.
 */
class VideoUnlockItemHolder(
        val binding: LayoutImgInfoBinding
        , autoPlay: Boolean, customLayer: DramaInfo?
        , pageClickLive: MutableLiveData<PageClick>
        , viewStateFlow: SharedFlow<PlaybackEvent>
        , lifecycleScope: LifecycleCoroutineScope, onProgressChange: ((Long) -> Unit)?
) : BaseVideoHolder(binding, autoPlay, customLayer, pageClickLive, viewStateFlow, lifecycleScope, onProgressChange) {

    /**
     * The 0-based position of the bound episode, set by bindVideo and compared with the 1-based
     * chapter numbers as index + 1.
     */
    private var index = 0
    private var addShelfCount: Int = 0
    /**
     * True means auto unlock is on; it starts true and is overwritten by the stored value and then
     * by each emission of the unlock flow.
     */
    private var lockSwitch: Boolean = true
    private var bookName: String? = ""
    /**
     * Cached result of fitting bookName to the title width; empty means it has not been computed
     * yet.
     */
    private var ellipsizedBookName: String = ""
    /**
     * Ignores prices for other chapters: with index 4, only a price for chapter 5 shows the unlock
     * layout and the coin text.
     */
    private val priceObserver = Observer<ChapterPriceResponseBean?> { price ->
        if (price != null && price.chapterNumber == index + 1) {
            binding.unlockLinearLayout.visibility = visible()
            updateRequireCoins(price)
        }
    }
    private var bookJob: Job? = null

    override val pageType: Int get() = 2

    private fun visible(): Int = View.VISIBLE

    private fun gone(): Int = View.GONE

    private val options: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
            .dontTransform()
            .skipMemoryCache(false)
            .centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)

    init {
        // Reads the stored switch once, so the first bind has a value before the flow emits.
        AutoUnlockSource.getInstance().getUnlock()?.let {
            lockSwitch = it.lockSwitch
        }
        lifecycleScope.launch {
            AutoUnlockSource.getInstance().observeUnlock().collect {
                runCatching {
                    // A null emission keeps the previous value.
                    lockSwitch = it?.lockSwitch ?: lockSwitch
                    binding.autoLockImage.isSelected = lockSwitch
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        lifecycleScope.launch {
            viewStateFlow.collect {
                runCatching {
                    when (it.type) {
                        // Event type 3 saves the cover as a thumbnail through releasePlayer.
                        3 -> {
                            releasePlayer()
                        }
                        4 -> {
                            // Acts only on the event aimed at this holder's index and only once a
                            // cover image has been set; it hides the auto-unlock row when auto
                            // unlock is on or the user has VIP access.
                            if (index == it.index && binding.ivBlueCover.drawable != null) {
                                binding.autoLockLayout.visibility = if (lockSwitch || VideoManager.instance.isVipAccessible()) gone() else visible()
                                sendPageClick(29)
                                sendViewablePageClick()
                                updateAdvertUnlock(VideoManager.instance)
                            }
                        }
                        else -> {}
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    private fun onAutoLockClick(view: View) {
        //当lockSwitch为true时，自动解锁是开启的。当lockSwitch为false时，自动解锁是关闭的。
        //解锁页面-自动解锁开启/关闭
        reportAutoUnlockClick()
        (view as ImageView).isSelected = !lockSwitch
        AutoUnlockSource.getInstance().toggleLockSwitch()
    }

    /**
     * 上报解锁页面-自动解锁开启/关闭
     */
    private fun reportAutoUnlockClick() {
        if (lockSwitch) {
            ReaderBehaviorManager.getInstance().linkCurrentBookPageClick("解锁页面-自动解锁开")
        } else {
            ReaderBehaviorManager.getInstance().linkCurrentBookPageClick("解锁页面-自动解锁关")
        }
    }

    private fun updateAdvertUnlock(videoManager: VideoManager) {
        val chapterPriceManager = VideoChapterPriceManager.getInstance()
        // Uses the price of the player's current chapter, not of this holder's index, to choose
        // between the ad unlock row and the free bonus entry, and shows only one of the two.
        val chapterBean = chapterPriceManager.getChapterRealPrice(videoManager.currentChapterNum)
        val shouldShow = chapterPriceManager.shouldShowAdvertUnlock(chapterBean)
        if (shouldShow) {
            binding.tvGetFreeBonus.visibility = gone()
            binding.llWatchAdUnlock.visibility = visible()
            // Without an advertUnlock value the text keeps its previous content.
            videoManager.advertUnlock?.let {
                binding.watchAdUnlockText.text = binding.root.context.getString(R.string.watch_ad_unlock, it.aucn)
            }
        } else {
            binding.tvGetFreeBonus.visibility = visible()
            binding.llWatchAdUnlock.visibility = gone()
        }
    }

    private fun sendViewablePageClick() {
        // Page click 19 is sent only while the current page is not viewable.
        if (!VideoManager.instance.isCurrentViewable()) {
            sendPageClick(19)
        }
    }

    private fun setupViews() {
        // Runs on every bind, so each step must be repeatable: initScope cancels its previous job
        // and initView removes the price observer before adding it again.
        initScope()
        initView()
        initViewClick()
    }

    private fun initView() {
        // The chapter number is 1-based and the index is 0-based, so index 0 matches chapter 1.
        // The context must be a VideoPlayer2Activity, because it is cast to one to serve as the
        // lifecycle owner.
        // The one observer is added again at each bind, so it is given the current price again.
        VideoChapterPriceManager.getInstance().chapterPriceLiveData.removeObserver(priceObserver)
        VideoChapterPriceManager.getInstance().chapterPriceLiveData.observe(binding.root.context as VideoPlayer2Activity, priceObserver)

        refreshFavorite()
        binding.clUnlock.visibility = if (!VideoManager.instance.isVipAccessible()) View.VISIBLE else View.GONE
        binding.autoLockLayout.visibility = if (lockSwitch || VideoManager.instance.isVipAccessible()) gone() else visible()
        binding.autoLockImage.isSelected = lockSwitch

        // Posted so the title is measured after layout, when dramaNameText has a width to fit the
        // name into.
        binding.dramaNameText.post {
            updateTitle(index + 1)
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            // 未登录时显示解锁区域和免费奖励入口，隐藏所需金币
            binding.unlockLinearLayout.visibility = visible()
            binding.tvGetFreeBonus.visibility = visible()
            binding.requireCoinsText.visibility = gone()
        }
    }

    private fun initViewClick() {
        // Each control only forwards a page-click code; the unlock-now tap calls linkPlayer first.
        binding.tvUnlockNow.click {
            ReaderBehaviorManager.getInstance().linkPlayer()
            sendPageClick(4)
        }
        binding.tvGetFreeBonus.click(500L) {
            sendPageClick(3)
        }
        binding.llWatchAdUnlock.click(500L) {
            sendPageClick(30)
        }
        binding.ivSeries.click(500L) {
            sendPageClick(2)
        }
        binding.ivFavorite.click {
            FavoriteAnimHelper.playCollectAnimation(binding.ivFavorite)
            sendPageClick(1)
        }
        binding.autoLockImage.setOnClickListener { view -> onAutoLockClick(view) }
    }

    private fun loadBlueCover(url: String) {
        val context = binding.ivBlueCover.context
        val targetView = binding.ivBlueCover
        // Requests a bitmap sized to the view's current width and height; both success and failure
        // send the viewable page click, so that report does not depend on the image loading.
        Glide.with(context).asBitmap().load(url).override(targetView.width, targetView.height).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    targetView.setImageBitmap(resource)
                    Logger2.logWithTag(describe(), "Unlock layer blur finish.")
                    sendViewablePageClick()
                    Logger2.log("Load advert image success, url: ${url}")
                } catch (e: Exception) {
                    Logger2.log("Load advert image exception, the msg: ${e.message}")
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Logger2.logWithTag(describe(), "Unlock layer blur finish.")
                sendViewablePageClick()
                Logger2.log("Load advert image failed, url: ${url}")
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun updateRequireCoins(chapterBean: ChapterPriceResponseBean) {
        // The price is shown through toInt, which drops any fraction, so 29.9 shows as 29.
        binding.requireCoinsText.text = binding.root.context.getString(R.string.require_coins_or_bonus, chapterBean.realPrice.toInt())
        binding.requireCoinsText.visibility = visible()

        val videoManager = VideoManager.instance
        val chapterPriceManager = VideoChapterPriceManager.getInstance()
        // Exposure is reported only for the chapter now playing, using the price stored by
        // getChapterPrice rather than the received bean.
        if (chapterBean.chapterNumber == videoManager.currentChapterNum) {
            val chapterNumber = chapterBean.chapterNumber
            videoManager.reportExposure(chapterNumber, chapterPriceManager.getChapterPrice(chapterNumber)?.realPrice, true)
        }
        updateAdvertUnlock(videoManager)
    }

    private fun refreshFavorite() {
        runCatching {
            // autoPlay serves here as the on-shelf flag, which initScope overwrites from the book
            // data.
            binding.ivFavorite.isSelected = autoPlay
            binding.ivFavorite.text = NumberFormatUtil.formatSavings(binding.root.context, addShelfCount.toDouble())
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * The parameter is the 1-based episode number and shadows the index field.
     */
    private fun updateTitle(index: Int) {
        if (!bookName.isNullOrEmpty()) {
            if (ellipsizedBookName.isEmpty()) {
                val paint = TextPaint()
                paint.textSize = binding.dramaNameText.textSize
                val paddingLeft = binding.dramaNameText.paddingLeft
                val paddingRight = binding.dramaNameText.paddingRight
                // A 1000 px view with 20 px padding on each side, where 50 dp equals 150 px,
                // leaves 810 px for the name.
                val width = (binding.dramaNameText.width - paddingLeft - paddingRight).toFloat() - CommonUtils.dipToPx(50f)
                // Computed only while the cache is empty, so later binds reuse the first result.
                ellipsizedBookName = TextUtils.ellipsize(bookName, paint, width, TextUtils.TruncateAt.END).toString()
            }
            // Produces text such as "Name… EP.3".
            val nameText = "$ellipsizedBookName EP.$index"
            binding.dramaNameText.text = nameText
        }
    }

    override fun releasePlayer() {
        // Skips when the holder is not available or the current page is viewable; runCatching
        // swallows any failure in the snapshot.
        if (!isAvailable() || VideoManager.instance.isCurrentViewable()) {
            return
        }
        runCatching {
            Logger2.logWithTag(describe(), "Player custom start snapshot.")
            val bitmapDrawable = binding.ivBlueCover.drawable
            val bitmap = bitmapDrawable.toBitmap()
            // Copies the cover into a mutable bitmap of the same config before it is stored under
            // the sku id.
            val copy = bitmap.copy(bitmap.config, true)
            val canvas = Canvas(copy)
            canvas.drawBitmap(copy, 0f, 0f, null)
            customLayer?.getSkuId().let { ImageCache.saveThumb(copy, it) }
        }
    }

    override fun bindVideo(videoSource: TUIPlaySource) {
        // Other source types are ignored.
        if (videoSource is ImgPlaySource) {
            this.index = videoSource.index
            this.bookName = videoSource.bookName
            setupViews()
            // With no URL the page still reports visibility, but no thumbnail or cover is loaded.
            if (videoSource.imgUrl.isEmpty()) {
                sendViewablePageClick()
                return  // 此索引处的url为空，不再处理
            }
            // For users without VIP access, a thumbnail saved earlier by releasePlayer is shown
            // first, and loadCover is then called for the same view.
            if (!VideoManager.instance.isVipAccessible()) {
                // 本地读取缩略图
                ImageCache.loadThumb(customLayer?.getSkuId())?.let { thumbBitmap ->
                    binding.ivBlueCover.setImageBitmap(thumbBitmap)
                    sendViewablePageClick()
                }
            }
            // 获取模糊封面
            loadCover(videoSource.imgUrl, this.index, binding.ivBlueCover)
        }
    }

    private fun initScope() {
        // Cancels the previous bind's collector, so a reused holder follows only its current book.
        bookJob?.cancel()
        bookJob = lifecycleScope.launch {
            BookDataSource.getInstance().observeBook(customLayer?.getId()).collect {
                // A null book keeps the previous count and shelf flag.
                addShelfCount = it?.addShelfCount ?: addShelfCount
                autoPlay = it?.isAddBookShelf ?: autoPlay
                refreshFavorite()
            }
        }
    }

    /**
     * Null becomes 0, and trailing zeros are dropped without scientific notation: 12.50 gives
     * "12.5" and 100.0 gives "100".
     */
    fun formatNumber(num: Double?): String {
        val bigDecimal = BigDecimal.valueOf(num ?: 0.0)
        return bigDecimal.stripTrailingZeros().toPlainString()
    }
}
