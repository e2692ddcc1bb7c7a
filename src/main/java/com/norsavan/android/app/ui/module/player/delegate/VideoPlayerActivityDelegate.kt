/*
 * Activity-scoped lifecycle observer that runs side tasks for the video player screen while the
 * injected managers hold the book and chapter state. On create it keeps the screen on, marks the
 * window secure and starts the web view preloader's interval task. Each page change reports a book
 * view, may update the play status, reports exposure for locked chapters and uploads reading time
 * for the page just left. On stop it reports collected events, and on destroy it finishes the
 * stack's top activity and clears shared caches and flags.
 */
package com.norsavan.android.app.ui.module.player.delegate

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.ui.module.base.lifecycle.BaseLifecycleObserver
import com.norsavan.android.app.ui.module.base.recharge.FloatViewManager
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.viewmodel.CoverLoader
import com.norsavan.android.app.ui.module.widget.WebViewPreloader
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import stack.ActivityStack

/**
 * VideoPlayerActivity生命周期代理类
 * 继承BaseLifecycleObserver，用于感知Lifecycle的生命周期变化
 */
@ActivityScoped
class VideoPlayerActivityDelegate @Inject constructor(@ActivityContext var context: Context) :
    BaseLifecycleObserver() {

    @Inject
    lateinit var videoManager: VideoManager
    @Inject
    lateinit var onlineManager: BehaviorOnlineManager
    @Inject
    lateinit var localManager: ReaderBehaviorManager
    @Inject
    lateinit var splitTimeManager: ReadingSplitTimeManager
    /**
     * Stays true until the first page change that finds a chapter, so the chapter shown on entry
     * gets no exposure report.
     */
    private var isFirst = true
    /**
     * 页面切换时调用
     * @param oldPosition 切换前的页面下标，从0开始计数
     * @param newPosition 切换后的页面下标，从0开始计数
     */
    fun onPageChanged(oldPosition: Int, newPosition: Int) {
        // Page positions start at 0 and chapter numbers at 1, so moving to page 0 checks chapter
        // 1.
        if (videoManager.isChapterViewable(newPosition + 1)) {
            val bookId = videoManager.bookId
            val skuId = videoManager.bookSkuId
            val currentChapterNum = videoManager.currentChapterNum
            onlineManager.reportBookView(bookId, skuId, currentChapterNum)
        }

        // 切换章节后，当前章节不可阅读时更新播放状态
        if (!videoManager.isCurrentViewable()) {
            VideoManager.instance.playStatus = 1
        }


        // 章节曝光（首次进入时跳过）
        videoManager.getChapter(videoManager.currentChapterNum)?.let {
            // This flag is only cleared when getChapter returns a chapter; a null result leaves it
            // set for the next change.
            if (isFirst) {
                isFirst = false
            } else if (!it.canView()) {
                // Exposure is only sent for a chapter whose canView is false, together with the
                // price VideoChapterPriceManager reports for it.
                videoManager.reportExposure(videoManager.currentChapterNum,
                        VideoChapterPriceManager.getInstance().getChapterRealPrice(videoManager.currentChapterNum), false)
            }
        }
        // 记录上一个页面的时间
        splitTimeManager.uploadReadingTime(oldPosition + 1)
    }

    override fun onCreate() {
        super.onCreate()
        // 启动后保持屏幕高亮，并禁止截屏
        (context as Activity).window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Using FLAG_SECURE as both value and mask turns on only that flag, which blocks
            // screenshots of the window.
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        WebViewPreloader.getInstance().startIntervalTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 结束当前栈顶的 activity
        val currentActivity = ActivityStack.getInstance().getCurrentActivity()
        // This finishes whatever activity the stack reports on top, and does nothing if it returns
        // null.
        currentActivity?.let {
            it.finish()
        }

        FloatViewManager.setFloatViewActive(false)
        CoverLoader.clearCache()
        ExportEventRecorder.clearAutoKeys()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so events are reported each time the screen leaves the foreground.
        onlineManager.reportCollectInfoEvents()
    }

}
