/*
 * Caches chapter price beans in memory under string keys built by toChapterKey, and tracks the
 * coroutine jobs that request those prices, keyed by chapter number. updateChapterPrice stores a
 * result and pushes it to chapterPriceLiveData. The read methods all query the same cache and fall
 * back to -1 when nothing is stored. shouldShowAdvertUnlock combines VideoManager's advert unlock
 * settings, the wallet balance and a daily exposure limit.
 */
package com.norsavan.android.app.ui.module.player.manager

import androidx.lifecycle.MutableLiveData
import entrypoint.ComponentBinding
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.norsavan.android.app.data.db.repository.ChapterExposureSource
import kotlinx.coroutines.Job
import app.entrypoint.ServiceLocator
import app.account.UserSession
import splitties.init.appCtx
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 管理章节价格缓存与章节价格请求任务
 */
@Singleton
class VideoChapterPriceManager @Inject constructor() {
    /**
     * Field-injected; in this class only shouldShowAdvertUnlock reads it.
     */
    @Inject
    lateinit var videoManager: VideoManager

    /** 以任务视角管理（中心化） */
    private val chapterJobs = mutableMapOf<Int, Job>()

    /**
     * 章节价格缓存，key 由 toChapterKey 生成
     */
    private val chapterPrices: MutableMap<String, ChapterPriceResponseBean?> = mutableMapOf()

    /**
     * 通知 UI 层或外部获取价格的动态变化
     */
    val chapterPriceLiveData: MutableLiveData<ChapterPriceResponseBean?> by lazy {
        MutableLiveData<ChapterPriceResponseBean?>()
    }

    /** 取消所有售价任务 */
    fun cancelAllJobs() {
        for (item in chapterJobs) {
            item.value.cancel()
        }
        // Clearing after cancelling makes hasJob false for every chapter until a new job is put.
        chapterJobs.clear()
    }

    fun clearAll() {
        clearPriceCache()
        cancelAllJobs()
    }

    /**
     * 添加章节价格，并通知 LiveData
     */
    fun updateChapterPrice(
        chapterNumber: Int,
        bean: ChapterPriceResponseBean?
    ) {
        // The bean is stamped with the chapter it is stored under. A null bean is still stored, so
        // hasPrice becomes true with no price behind it.
        bean?.chapterNumber = chapterNumber
        chapterPrices[toChapterKey(chapterNumber)] = bean
        // This uses setValue, so it must run on the main thread, and null updates are posted too.
        chapterPriceLiveData.value = bean
    }

    /**
     * 售价任务是否存在
     */
    fun hasJob(chapterNumber: Int) =
        chapterJobs.containsKey(chapterNumber)

    /**
     * 添加章节价格任务
     */
    fun putChapterJob(chapterNumber: Int, job: Job) {
        // Any job already held for this chapter is replaced without being cancelled.
        chapterJobs[chapterNumber] = job
    }

    /**
     * 取消章节价格任务
     */
    fun cancelJob(chapterNumber: Int) {
        // The entry is kept, so hasJob stays true until cancelAllJobs or clearAll runs.
        chapterJobs[chapterNumber]?.cancel()
    }

    /**
     * 清除章节价格缓存
     */
    fun clearPriceCache() = chapterPrices.clear()

    /**
     * 是否存在章节价格
     */
    fun hasPrice(chapterNumber: Int) =
        chapterPrices.containsKey(toChapterKey(chapterNumber))

    /**
     * 获取章节的原始价格
     */
    fun getChapterPrice(chapterNumber: Int): ChapterPriceResponseBean? {
        // Returns null both for an unknown chapter and for a stored null; hasPrice tells the two
        // apart.
        return chapterPrices[toChapterKey(chapterNumber)]
    }

    fun findChapterPrice(id: Int): ChapterPriceResponseBean? {
        return getChapterPrice(id)
    }

    fun getChapterRealPrice(chapterNumber: Int): Double {
        val srcValue = findChapterPrice(chapterNumber)
        // With no cached bean, for example for chapter 7, this yields -1.0.
        return srcValue?.realPrice ?: -1.0
    }

    /**
     * 根据章节号获取Key
     * @param chapterNumber 章节号
     */
    fun toChapterKey(chapterNumber: Int): String {
        // For example, chapter 12 becomes "-12".
        return "-$chapterNumber"
    }

    /**
     * 是否时免费章节
     */
    fun isFreeChapter(id: Int): Boolean {
        val srcValue = findChapterPrice(id)
        // An uncached chapter gets -1, which is passed to CommonUtils.isGreaterThanMinusOne as a
        // double.
        val realPrice: Number = srcValue?.realPrice ?: -1
        return CommonUtils.isGreaterThanMinusOne(realPrice.toDouble())
    }

    /**
     * 是否满足广告解锁
     */
    fun shouldShowAdvertUnlock(price: Double): Boolean {
        val chapterDetail = videoManager.advertUnlock ?: return false
        // A missing wallet counts as a zero balance.
        val coinNum = MyApplication.globalContext.mMyApplicationViewModel.currentWalletInfo?.balance ?: 0
        // All three conditions must hold: auct is above zero, the balance is below the price or
        // exactly zero, and the daily limit for aupt has been reached.
        if (chapterDetail.auct > 0 &&
            (coinNum < price || coinNum == 0) &&
            ChapterExposureSource.getInstance().hasReachedDailyLimit(chapterDetail.aupt)
        ) {
            return true
        }
        return false
    }

    /** 当前用户是否登录 */
    suspend fun checkLoggedIn() =
        UserSession.getInstance().isLoggedIn()

    companion object {
        const val TAG = "ReaderChapterPriceManager"

        // Resolves the singleton through ServiceLocator, for callers that do not use injection.
        fun getInstance(): VideoChapterPriceManager {
            return ServiceLocator.resolveApplication(appCtx, ComponentBinding::class.java).getChapterPriceManager()
        }
    }
}
