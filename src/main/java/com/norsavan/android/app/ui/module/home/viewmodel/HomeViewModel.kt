/*
 * Home-screen view model that runs network and local-database work in coroutines and exposes
 * pay-product and fb-email results as LiveData. Adding a book to the shelf checks the local book
 * store first and only falls back to a remote detail request when the book is unknown. After a
 * save it sends BookShelfEvents. The other actions each send one request through
 * ApiFactory.execute, then either post the result to LiveData, run a caller callback or show a
 * toast.
 */
package com.norsavan.android.app.ui.module.home.viewmodel

import app.account.AccountInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.data.bean.BindFbEmailRequestBean
import com.norsavan.android.app.data.bean.ExchangeCodeRequestBean
import com.norsavan.android.app.data.bean.PayProductBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.ProfileService
import com.norsavan.android.app.data.network.api.RewardsService
import com.norsavan.android.app.data.network.api.TOCService
import com.norsavan.android.app.data.network.api.UserService
import com.norsavan.android.app.data.network.getCode
import com.norsavan.android.app.data.network.execute
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import shelf.BookShelfEvents
import app.toast.ToastManager

@HiltViewModel
class HomeViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * 支付产品数据
     */
    var payProducts = MutableLiveData<List<PayProductBean>>()

    /**
     * 绑定fb邮箱结果
     */
    var bindFbEmailResult = MutableLiveData<Boolean>()

    /**
     * 加入书架。bookSkuId 可为空，为空时使用 bookId 请求详情。
     */
    fun addBookToShelf(bookId: String, bookSkuId: String?) {
        // bookId is a non-null String, so this guard only rejects an empty id, which returns
        // before touching the store or the network.
        if (bookId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            val local = BookDataSource.getInstance().getBookById(bookId)
            // A locally known book is only flagged and saved if it is not already on the shelf, so
            // repeated calls send no duplicate events; either way the remote request is skipped.
            if (local != null) {
                if (!local.isAddBookShelf) {
                    local.isAddBookShelf = true
                    BookDataSource.getInstance().saveBook(local)
                    // Both events are sent only after saveBook returns, so they follow the stored
                    // change.
                    BookShelfEvents.refresh()
                    BookShelfEvents.notifyBookAdded(local)
                }
                return@launch
            }
            try {
                // Example: bookSkuId null and bookId "b1" gives a request for "b1", and "b1" is
                // also stored as bookSkuId.
                val requestSkuId = bookSkuId ?: bookId
                val result = ApiFactory.getInstance().execute {
                    create(TOCService::class.java).getVideoInfo(requestSkuId)
                }
                if (result.isSuccess) {
                    // A successful result with no body or no book ends silently, with nothing
                    // saved and no event.
                    val detailBean = result.getOrNull() ?: return@launch
                    val remote = detailBean.book ?: return@launch
                    // The new record starts at chapter 1, offset 0, unopened and not recommended,
                    // with added and last-opened times set from one shared UTC timestamp.
                    val newBook = Book()
                    val localTime = DateUtil.currentUtcIsoTimestamp()
                    newBook.bookId = bookId
                    newBook.bookSkuId = requestSkuId
                    newBook.bookName = remote?.title ?: ""
                    newBook.cover = remote?.cover ?: ""
                    newBook.isAddBookShelf = true
                    newBook.chapterNumber = 1
                    newBook.chapterId = ""
                    newBook.offsetForChapter = 0
                    newBook.isOpenedReader = false
                    newBook.addedTime = localTime
                    newBook.isRecommend = false
                    newBook.userId = AccountInfo.getUserId()
                    // Missing remote fields fall back to status 1, chapter count 0, and empty
                    // title and cover.
                    newBook.bookStatus = remote?.bookStatus ?: 1
                    newBook.latestOpenBookTime = localTime
                    newBook.chapterCount = remote?.chapterCount ?: 0
                    // Sources and trace id are read from BehaviorBookSource at save time, not at
                    // call time.
                    newBook.bookSources = BehaviorBookSource.getCurrentSources() as List<String>
                    newBook.traceId = BehaviorBookSource.currentTraceId
                    newBook.languageCode = remote?.languageCode
                    BookDataSource.getInstance().saveBook(newBook)
                    BookShelfEvents.refresh()
                    BookShelfEvents.notifyBookAdded(newBook)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 兑换码
     */
    fun startExchangeCode(code: String, exchangeResult: () -> Unit) {
        launch {
            val result = ApiFactory.getInstance().execute(showProgress = false, showToastError = true, reLogin = true) {
                ExchangeCodeRequestBean().let {
                    it.code = code
                    create(ProfileService::class.java).postExchangeCode(it)
                }
            }
            when {
                result.isSuccess -> {
                    result.getOrNull()?.let {
                        // The callback runs only when the server returns true; false or null gives
                        // no feedback here.
                        if (it) {
                            exchangeResult()
                        }
                    }
                }
                // Only failure code -1 shows the centered redeem error; with no current activity
                // the message passed to the toast is null, and other failure codes have no branch.
                result.getCode() == -1 -> {
                    val msg = MyApplication.getInstance().currentActivity?.getString(R.string.redeem_code_error)
                    ToastManager.showTextCentered(msg)
                }
            }
        }
    }

    /**
     * 绑定fb邮箱
     */
    fun bindFbEmail(bean: BindFbEmailRequestBean) {
        launch {
            ApiFactory.getInstance().execute(true) {
                create(RewardsService::class.java).bindFbEmail(bean)
            }.let {
                // The value is written even when null, so observers also see failures as null.
                bindFbEmailResult.value = it.getOrNull()
            }
        }
    }

    /**
     * 获取谷歌商品列表
     */
    fun getGoogleProductIdList() {
        launch {
            val result = ApiFactory.getInstance().execute {
                create(UserService::class.java).getGoogleProductIdList()
            }
            // A failed or null result leaves the previous payProducts value unchanged.
            result.getOrNull()?.let {
                payProducts.value = it
            }
        }
    }
}
