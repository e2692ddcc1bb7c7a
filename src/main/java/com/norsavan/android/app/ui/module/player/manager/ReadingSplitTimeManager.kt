/*
 * Counts the seconds a user spends on viewable player content and, when a threshold is reached or
 * the session ends, saves that span to a local store and reports it to behavior trackers.
 * Lifecycle callbacks drive it: onResume starts a one-second CountDownTimer, while onStop and
 * onDestroy flush the pending count and cancel that timer. The timer, readStartTime and
 * readingSeconds are shared state. Each flush saves first and then reports, and reporting zeroes
 * the counter and restarts the span.
 */
package com.norsavan.android.app.ui.module.player.manager

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import analytics.BDBehaviorUtils
import app.account.AccountInfo
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.entity.ReadingSplitEntity
import com.norsavan.android.app.data.db.repository.ReadingSplitDataSource
import com.norsavan.android.app.ui.module.base.lifecycle.BaseLifecycleObserver
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import logging.Logger2
import javax.inject.Inject
import q3.IBaseActivity
import stack.ActivityStack

/**
 * Description: 阅读时长管理
 */
@ActivityScoped
class ReadingSplitTimeManager @Inject constructor(
    @ActivityContext private val appContext: Context,
    val videoManager: VideoManager
) : BaseLifecycleObserver() {
    val logTag = "ReadingSplitTime"
    /**
     * This counts only ticks that pass the viewability check, so reaching it can take longer in
     * wall time; with 100, the hundredth counted tick triggers an upload.
     */
    private var uploadThreshold = 100 //数据上传阈值（秒）

    /**
     * 最大会话时长 2分钟
     */
    private val sessionTimeoutMillis: Long = 2 * 60 * 1000

    /**
     * 是否开启，默认true
     */
    private var enabled = true

    /**
     * 检测是否允许阅读
     */
    private var readingEnabled = false

    /**
     * 阅读片段数据源
     */
    private var dataSource: ReadingSplitDataSource? = null

    /**
     * 会话最近一次活跃时间
     */
    private var lastActiveTime = 0L

    /**
     * This is non-null only while counting, and startTimer checks for null so that a repeated
     * resume does not create a second timer.
     */
    private var timer: CountDownTimer? = null

    /**
     * 开始阅读 - 当前阅读片段开始时间 - 毫秒
     */
    private var readStartTime = 0L

    /**
     * 当前阅读时长
     */
    private var readingSeconds = 0

    /**
     * This gates counting on each tick; startTimer refreshes it from videoManager, and setStatus
     * can change it between ticks.
     */
    private var validRead = false

    /**
     * 设置开启状态
     */
    fun setStatus(status: Boolean) {
        validRead = status
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        resetReadingTime()
    }

    private fun initSession() {
        dataSource = ReadingSplitDataSource.getInstance()
        lastActiveTime = CommonUtils.getCurrentTimeMillis()
        readingEnabled = isReadingAllowed()
    }

    private fun isValidEntity(entity: ReadingSplitEntity?): Boolean {
        entity?.let {
            // The id holds readStartTime, so a span whose start was never set (0) is rejected, as
            // is one with an empty user or a zero count.
            return it.id > 0
                    && !TextUtils.isEmpty(it.userId)
                    && readingSeconds > 0
        }
        return false
    }

    fun uploadReadingTime(
        lastVideoNumber: Int = videoManager.currentChapterNum,
        chapter: Chapter? = videoManager.getChapter(lastVideoNumber)
    ) {
        // A zero count is skipped, so when onStop and onDestroy both call endSession, the second
        // call uploads nothing.
        if (readingSeconds > 0) {
            Logger2.debug(logTag, "upload reader time: $readingSeconds, lastVideoNumber: $lastVideoNumber")
            // Saving must come before reporting because reportReading zeroes readingSeconds; in
            // the other order the saved span would have zero length and isValidEntity would reject
            // it.
            saveReadingSplit()
            reportReading(chapter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        endSession()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        endSession()
    }

    /**
     * 保存到本地数据库
     */
    private fun saveReadingSplit() {
        try {
            val now = System.currentTimeMillis()
            val entity = ReadingSplitEntity()
            entity.id = readStartTime
            entity.bookSkuId = videoManager.bookSkuId
            entity.startTime = readStartTime
            // The 1000L keeps the product a Long; for example, a start of 1,000,000 ms with 100
            // seconds gives an end of 1,100,000 ms.
            entity.endTime = readStartTime + readingSeconds * 1000L
            entity.userId = getUserId()
            entity.updateTime = now
            entity.readingTime = readingSeconds
            if (isValidEntity(entity)) {
                Logger2.info(logTag, "阅读片段写入数据库 - >$entity")
                // This needs start() to have set dataSource; otherwise the !! throws into the
                // catch below, and uploadReadingTime still goes on to report.
                dataSource!!.saveSplit(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startTimer() {
        validRead = videoManager.isCurrentViewable()
        if (timer == null && ActivityUtils.isAppActive(appContext)) {
            readStartTime = CommonUtils.getCurrentTimeMillis()
            // readStartTime is set first and then stopTimer zeroes readingSeconds, so the new span
            // starts empty at the current time.
            stopTimer()
            // Using Long.MAX_VALUE as the total keeps the timer ticking every second until
            // stopTimer cancels it, which is why onFinish does nothing.
            timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // If the current activity is not an IBaseActivity, the cast gives null, which
                    // is not true, so counting continues.
                    if (validRead && (ActivityStack.getInstance().getCurrentActivity() as? IBaseActivity)?.isLoading() != true) {
                        readingSeconds++
                    }
                    Logger2.debug(logTag, "validRead: $validRead, readingTime: $readingSeconds")
                    // This is checked on every tick, including uncounted ones; the upload zeroes
                    // the count, so the next span begins at once.
                    if (readingSeconds >= uploadThreshold) {
                        uploadReadingTime()
                    }
                }

                override fun onFinish() {}
            }
            timer!!.start()
        }
    }

    private fun reportReading(chapter: Chapter?) {
        BehaviorOnlineManager.instance.reportUserReadTime(
            videoManager.bookId, videoManager.bookSkuId,
            chapter?.chapterNumber ?: videoManager.currentChapterNum,
            readingSeconds
        )
        val readBehavior = BookBehavior()
        readBehavior.bookReadTime = readingSeconds
        BehaviorUtils.trackBookReadContinue(readBehavior)
        BDBehaviorUtils.trackContentViewDuration(readBehavior)
        resetReadingTime()
        resetStartTime()
    }

    fun endSession() {
        uploadReadingTime()
        // This cancels and clears the timer so that the next onResume can build a fresh one.
        stopTimer()
    }

    fun getUserId(): String {
        return AccountInfo.getUserId()
    }

    /**
     * 是否能阅读
     * @return true允许，false禁止
     */
    fun isReadingAllowed(): Boolean {
        // This always returns true, so initSession always sets readingEnabled to true.
        return true
    }

    /**
     * 记录开始时间
     */
    fun resetStartTime() {
        readStartTime = CommonUtils.getCurrentTimeMillis()
    }

    /**
     * 重置阅读时长
     */
    private fun resetReadingTime() {
        readingSeconds = 0
    }

    fun setUploadThreshold(uploadThreshold: Int) {
        // Values below 1 are ignored and the previous threshold stays; for example, 0 leaves it at
        // 100.
        if (uploadThreshold >= 1) {
            this.uploadThreshold = uploadThreshold
        }
    }

    /** Opens the reading session of the player page: the data source that the splits are saved to. */
    fun start() = initSession()
}
