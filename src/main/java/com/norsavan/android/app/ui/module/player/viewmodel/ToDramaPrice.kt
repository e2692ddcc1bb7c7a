/*
 * Requests episode prices in order: with dramaNum 4 while chapter 4 is current, it prices 4 and
 * then 5.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

suspend fun toDramaPriceTask(dramaNum: Int, model: PlayerVideoViewModel) = with(model) {
    // 与当前剧集相同时先加载本集价格
    if (dramaNum == videoManager.currentChapterNum) {
        dramaPrice(dramaNum)
    }
    dramaPrice(dramaNum + 1)
}
