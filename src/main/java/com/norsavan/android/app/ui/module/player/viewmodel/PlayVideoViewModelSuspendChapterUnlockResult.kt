/*
 * Builds a chapter unlock request from UnlockParams, count, the remaining flag and discountId,
 * then sends it through ChapterService and returns the server's response. The core fields are
 * filled first, and the behavior tracking data is attached afterwards inside runCatching. If that
 * step throws, only a stack trace is printed, and the unlock call still goes out with
 * public_property unset or partly set.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.BehaviorInfoBean
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.UnLockRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.BaseResponse
import com.norsavan.android.app.data.network.api.ChapterService
import com.norsavan.android.app.ui.module.player.work.UnlockParams

internal suspend fun suspendChapterUnlockResult(
    factory: ApiFactory,
    unlockParams: UnlockParams,
    count: Int,
    isRemaining: Boolean,
    discountId: String
): BaseResponse<ChapterUnlockBean> {
    val chapterService = factory.create(ChapterService::class.java)
    val unLockRequestBean = UnLockRequestBean().apply {
        bookId = unlockParams.bookId
        bookSkuId = unlockParams.bookSkuId
        startOrder = unlockParams.chapterNumber
        this.count = count
        setRemaining(isRemaining)
        this.discountId = discountId
    }
    runCatching {
        // Round-trips the chapter params through JSON to turn them into a BehaviorInfoBean.
        unLockRequestBean.public_property = JsonUtils.fromJson2(
            JsonUtils.toJson2(ReaderBehaviorManager.getInstance().buildChapterParams(unlockParams.chapterNumber)),
            BehaviorInfoBean::class.java
        )
        // The first argument is true for a manual unlock, for example when isAutoUnlock is false.
        unLockRequestBean.public_property.chapter_purchase_type =
            ReaderBehaviorManager.getInstance().resolveType(!unlockParams.isAutoUnlock, count)
    }.exceptionOrNull()?.let(Throwable::printStackTrace)
    return chapterService.chapterUnlock(unLockRequestBean, unlockParams.lockType)
}
