/*
 * Either emits the given ids to bookConvert at once or starts verifyBookId in viewModelScope; when
 * neither branch matches, nothing happens.
 */
package com.norsavan.android.app.application.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.norsavan.android.app.data.bean.BookConvertBean
import kotlinx.coroutines.launch

/**
 * 校验bookId
 */
internal suspend fun MyApplicationViewModel.verifyBookIdBlock(
    force: Boolean,
    bookSkuId: String?,
    bookId: String?
) {
    when {
        !force && !TextUtils.isEmpty(bookSkuId) -> bookConvert.emit(BookConvertBean().apply {
            this.bookId = bookId
            this.bookSkuId = bookSkuId
        })
        // Reached when force is set or bookSkuId is null or empty; force is passed on as
        // isTheSame.
        bookId != null -> viewModelScope.launch { verifyBookId(bookId = bookId, bookSkuId = bookSkuId, isTheSame = force) }
    }
}
