/*
 * Builds an unlock request body from the chapter parameters, the count, the remaining flag and the
 * discount. It then attaches behavior tracking properties and returns the chapter service's unlock
 * response for the given unlock type.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.common.util.ConversionUtil
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.BehaviorInfoBean
import com.norsavan.android.app.data.bean.ChapterUnlockBean
import com.norsavan.android.app.data.bean.UnLockRequestBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.BaseResponse
import com.norsavan.android.app.data.network.api.ChapterService
import com.norsavan.android.app.ui.module.player.work.UnlockParams

// 挂起式 API 请求 —— 返回网络结果
// 数据流：从参数构建请求体 → 注入公共行为属性 → 调用 API → 返回地原始响应结果。
suspend fun ApiFactory.suspendChapterUnlockRequest(
    unlockType: Int,
    unlockParams: UnlockParams,
    // 要解锁的章节数量
    count: Int,
    isRemaining: Boolean,
    discountId: String?,
    model: PlayerVideoViewModel
): BaseResponse<ChapterUnlockBean> {
    val chapterService = create(ChapterService::class.java)
    val params = UnLockRequestBean()
    // 解锁请求地书籍 ID
    params.bookId = unlockParams.bookId
    params.bookSkuId = unlockParams.bookSkuId
    // 解锁地章节索引
    params.startOrder = unlockParams.chapterNumber
    params.count = count
    // 是否是全部剩余地章节解锁
    params.isRemaining = isRemaining
    // 解锁消耗的优惠券
    params.discountId = discountId
    // 是否是自动解锁
    params.isAutoUnlock = model.isVipOrLocked()
    // Any throwable raised while building the tracking properties is caught here. The request is
    // still sent, possibly with public_property unset or with no purchase type.
    try {
        val bean = ReaderBehaviorManager.getInstance().buildChapterParams(unlockParams.chapterNumber)
        params.public_property = ConversionUtil.mapToObject(bean, BehaviorInfoBean::class.java)
        // A single-chapter unlock (count of 1) is passed as the flag, together with count, to
        // pick the purchase type.
        params.public_property.chapter_purchase_type =
            ReaderBehaviorManager.getInstance().resolveType(count <= 1, count)

    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Failures from the service call itself are not caught here and reach the caller.
    return chapterService.chapterUnlock(params, unlockType)
}
