/*
 * Unlocks a chapter for the player view model. It confirms the purchase first unless the lock is
 * type 2. A chapter that is missing or already viewable counts as success; otherwise it sends the
 * purchase request. After a success on a non-type-2 lock, it may also unlock the next chapter.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.norsavan.android.app.ui.module.player.work.UnlockParams

suspend fun dramaPurchaseTask(unlockParams: UnlockParams, model: PlayerVideoViewModel) { with(model) {
    var shouldGoNext = false
    // isPaid 为 false 时先确认购买，未确认则结束
    run {
        if (!unlockParams.isLockType2) {
            if (!validPurchaseDrama(unlockParams)) {
                // Loading is hidden only when the refused chapter is the one now playing.
                if (videoManager.currentChapterNum == unlockParams.chapterNumber) {
                    BaseViewModel.hideLoading(this)
                }
                return
            }
        }
    }
    // 章节不存在或已解锁时视为成功，否则执行解锁请求
    when {
        !videoManager.hasChapter(unlockParams.chapterNumber)
                || videoManager.isChapterViewable(unlockParams.chapterNumber) -> {
            shouldGoNext = true
        }
        else -> {
            BaseViewModel.showLoading(this)
            videoManager.loading = true
            if (requestDramaPurchase(unlockParams)) {
                shouldGoNext = true
            }
        }
    }
    //免费集自动解锁了才解锁下一章
    if (unlockParams.isLockType2 || !shouldGoNext) return
    // 解锁下一章前须自动解锁开启 + 下一章存在 + 下一章未解锁
    val autoUnlockOn = isVipOrLocked()
    if (!autoUnlockOn) return
    val nextChapterExists = videoManager.hasChapter(unlockParams.chapterNumber + 1)
    if (!nextChapterExists) return
    val nextUnlocked = videoManager.isChapterViewable(unlockParams.chapterNumber + 1)
    if (nextUnlocked) return
    // The caller's params object is changed in place, for example chapter 5 becomes 6 with
    // lockType 0.
    unlockParams.lockType = 0
    unlockParams.chapterNumber = unlockParams.chapterNumber + 1
    requestDramaPurchase(unlockParams)
} }
