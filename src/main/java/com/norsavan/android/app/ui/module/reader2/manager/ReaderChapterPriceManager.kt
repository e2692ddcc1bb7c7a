/*
 * Caches price beans per chapter under string keys and keeps one coroutine Job per chapter number
 * in a separate map. putPrice stamps each bean with its chapter number, stores it and republishes
 * it through the LiveData. Price lookups fall back to -1.0 when nothing is cached. clearAll
 * empties the cache, then cancels and forgets every tracked job.
 */
package com.norsavan.android.app.ui.module.reader2.manager

import androidx.lifecycle.MutableLiveData
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.DensityUtils
import com.norsavan.android.app.data.bean.ChapterPriceResponseBean
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job

@Singleton
class ReaderChapterPriceManager @Inject constructor() {

    companion object {
        const val TAG = "ReaderChapterPriceManager"
    }

    private val gson = Gson()
    private val chapterPrices = mutableMapOf<String, ChapterPriceResponseBean?>()
    /**
     * Assigning value requires the main thread, so putPrice must run there.
     */
    val chapterPriceLiveData: MutableLiveData<ChapterPriceResponseBean?> by lazy { MutableLiveData<ChapterPriceResponseBean?>() }
    private val priceJobs = mutableMapOf<Int, Job>()

    fun clearPrices() {
        chapterPrices.clear()
    }

    fun cancelAllJobs() {
        priceJobs.values.forEach { it.cancel() }
        priceJobs.clear()
    }

    fun clearAll() {
        clearPrices()
        cancelAllJobs()
    }

    /**
     * A null bean is still stored, so hasPrice becomes true while getPrice returns null, and
     * observers receive null.
     */
    fun putPrice(chapterNumber: Int, priceBean: ChapterPriceResponseBean?) {
        priceBean?.chapterNumber = chapterNumber
        chapterPrices[toKey(chapterNumber)] = priceBean
        chapterPriceLiveData.value = priceBean
    }

    fun getPrice(chapterNumber: Int): ChapterPriceResponseBean? {
        return chapterPrices[toKey(chapterNumber)]
    }

    fun findPrice(chapterNumber: Int): ChapterPriceResponseBean? {
        return getPrice(chapterNumber)
    }

    fun hasPrice(chapterNumber: Int): Boolean {
        return chapterPrices.containsKey(toKey(chapterNumber))
    }

    fun isPriceAvailable(chapterNumber: Int): Boolean {
        return DensityUtils.isPositive(findPrice(chapterNumber)?.realPrice ?: -1.0)
    }

    fun getChapterRealPrice(chapterNumber: Int): Double {
        return findPrice(chapterNumber)?.realPrice ?: -1.0
    }

    fun putJob(chapterNumber: Int, job: Job) {
        priceJobs[chapterNumber] = job
    }

    fun hasJob(chapterNumber: Int): Boolean {
        return priceJobs.containsKey(chapterNumber)
    }

    /**
     * The entry stays in the map, so hasJob still returns true after cancelling.
     */
    fun cancelJob(chapterNumber: Int) {
        priceJobs[chapterNumber]?.cancel()
    }

    /**
     * Chapter 5 maps to "-5"; every lookup goes through this so keys match stored entries.
     */
    fun toKey(chapterNumber: Int): String {
        return "-$chapterNumber"
    }

    suspend fun awaitReady(): Boolean = MyApplication.globalContext.getStartupState().awaitReady()
}
