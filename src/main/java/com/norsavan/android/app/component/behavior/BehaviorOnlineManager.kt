/*
 * Records user behavior events, keeps each in a local store and uploads them to a server in
 * batches. Each event is added to an in-memory pending list and written to the store on an IO
 * coroutine. A check on the main dispatcher then uploads if the caller forced it or the pending
 * list has reached the batch size. The upload reads up to a batch of stored rows, sends them, and
 * deletes those rows only on success, so rows from a failed upload are still stored and are read
 * again by a later upload. A separate call fetches an A/B test configuration and keeps it in
 * memory and in preferences.
 */
package com.norsavan.android.app.component.behavior

import app.account.AccountInfo
import app.behavior.BehaviorUtils
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.JsonUtils
import com.norsavan.android.app.common.util.asObject
import com.norsavan.android.app.common.util.DateUtil.currentUtcIsoTimestamp
import com.norsavan.android.app.common.util.CommonUtils.getCurrentTimeMillis as getCurrentTime
import com.norsavan.android.app.data.bean.ABTestBehaviorRequestBean
import com.norsavan.android.app.data.bean.ABTestBehaviorRequestBean.ABGroup
import com.norsavan.android.app.data.bean.CommonBehaviorPropertyBean
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean.Info
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean.Info.PayLoad
import com.norsavan.android.app.data.bean.UserEventSyncRequestBean.UserEventReport
import com.norsavan.android.app.data.db.entity.Behavior
import com.norsavan.android.app.data.db.repository.BehaviorDataSource
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.BehaviorEventService
import com.norsavan.android.app.data.network.execute
import entrypoint.ComponentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.params.RequestInfo
import app.prefs.PrefsStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BehaviorOnlineManager @Inject constructor() {
    /**
     * Holds only events added since the last non-empty upload attempt; its size decides when to
     * upload, but the data sent is read back from the store.
     */
    private val pendingInfos = mutableListOf<Info>()

    companion object {
        // Used both as the pending-count threshold for an upload and as the most rows read from
        // the store for one request.
        private const val BATCH_SIZE = 15
        private const val TAG = "BehaviorEventManager"
        // Resolves the singleton through the Hilt entry point on each read, for callers that
        // cannot receive it by injection.
        val instance: BehaviorOnlineManager
            get() = dagger.hilt.EntryPoints.get(splitties.init.appCtx, ComponentBinding::class.java).getBehaviorOnlineManager()
    }

    /**
     * With a null info nothing is stored and only the upload check runs, so calling with no
     * arguments forces an upload of whatever is stored. Example: with 14 pending and a non-forced
     * event, the list grows to 15 and an upload starts.
     */
    fun reportCollectInfoEvents(info: Info? = null, isForceUpload: Boolean = true) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                info?.also {
                    pendingInfos.add(it)
                    Logger2.log(TAG, "save report event size: ${pendingInfos.size}, forceUpload: $isForceUpload," +
                            " eventCode: ${it.eventCode}")
                    // The row is written before the upload check, so the new event can be in the
                    // batch that buildReportBean reads.
                    BehaviorDataSource.getInstanceLazy().insertBehavior(it.toBehavior())
                }
                // This child coroutine is launched only after the insert returns; an error here or
                // in the IO part is caught and printed without affecting the other.
                launch(Dispatchers.Main) {
                    runCatching {
                        // Upload once forced or when enough events are pending
                        if (isForceUpload || pendingInfos.size >= BATCH_SIZE) {
                            val bean = buildReportBean()
                            reportEvents(bean)
                        }
                    }.exceptionOrNull()?.printStackTrace()
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    private suspend fun reportEvents(bean: UserEventSyncRequestBean<UserEventReport>) {
        // An empty batch returns early and leaves the pending count unchanged.
        if (bean.collectInfo.size <= 0) return
        Logger2.log(TAG, "report behavior event, size: ${bean.collectInfo.size}")
        // The count is reset before the network call, so after a failure it starts again from zero
        // while the rows stay in the store.
        pendingInfos.clear()
        val result = ApiFactory.getInstance().execute {
            val service = create(BehaviorEventService::class.java)
            service.postBehaviorEvent(bean)
        }
        if (result.isSuccess) {
            Logger2.log(TAG, "report behavior event success.")
            // Reported events are removed from the local store
            bean.ids?.forEach {
                BehaviorDataSource.getInstanceLazy().deleteById(it)
            }
        } else {
            Logger2.log(TAG, "report behavior event failed.")
        }
    }

    /**
     * Builds one request from up to BATCH_SIZE stored rows, keeping each row id next to its
     * report; a row that throws while being read is printed and skipped.
     */
    private fun buildReportBean(): UserEventSyncRequestBean<UserEventReport> {
        return UserEventSyncRequestBean<UserEventReport>().apply {
            collectInfo = mutableListOf()
            ids = mutableListOf()
            val behaviors =
                BehaviorDataSource.getInstanceLazy().getBehaviorsByType(BATCH_SIZE)
            behaviors?.run {
                forEach {
                    try {
                        ids.add(it._id)
                        collectInfo.add(UserEventReport().apply {
                            ctime = it.behaviorInfo.ctime
                            eventCode = it.behaviorInfo.eventCode
                            // Events built by createPublicPropertyInfo carry propertyBean and no
                            // payload, so the report falls back to propertyBean when payload is
                            // null.
                            payload = if (it.behaviorInfo.payload == null) {
                                it.behaviorInfo.propertyBean
                            } else {
                                it.behaviorInfo.payload
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Wraps the event for storage and stamps it with the current time in milliseconds, apart from
     * the event's own ISO ctime.
     */
    private fun Info.toBehavior(): Behavior {
        return Behavior().apply {
            behaviorInfo = this@toBehavior
            time = getCurrentTime()
        }
    }

    fun reportBookView(bookId: String?, bookSkuId: String?, order: Int = 1) {
        // Not forced, so book views are sent only once a batch has built up or a later call forces
        // an upload.
        reportCollectInfoEvents(createBookViewInfo(bookId, bookSkuId, order), false)
    }

    fun reportUserReadTime(
        bookId: String?,
        bookSkuId: String?,
        order: Int = 1,
        second: Int
    ) {
        val info = createUserReadTimeInfo(bookId, bookSkuId, order, second)
        reportCollectInfoEvents(info, false)
    }

    fun reportAddBookShelf(bookId: String?, bookSkuId: String?) {
        val info = createAddBookShelfInfo(bookId, bookSkuId)
        // Uses the default forced upload, so this event and any stored ones are sent right away.
        reportCollectInfoEvents(info)
    }

    fun reportPublicProperty() {
        val info = createPublicPropertyInfo()
        // The upload is forced only when MyApplication.isEnabled is false; otherwise the event
        // waits for a batch.
        reportCollectInfoEvents(info, !MyApplication.isEnabled)
    }

    /**
     * Posts the platform, app and user identity with one experiment group, then reads the entry
     * for that same experiment id from the returned map. A missing entry stores an empty string,
     * so an old value in preferences is overwritten. When the response carries no data, nothing is
     * changed or logged.
     */
    fun reportABTestBehavior() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = ApiFactory.getInstance().execute {
                    val bean = ABTestBehaviorRequestBean().apply {
                        project_id = RequestInfo.getPlatformId()
                        product_line = RequestInfo.getAppName()
                        platform = RequestInfo.getOsName()
                        user_id = AccountInfo.getUserId()
                        ccid = AccountInfo.getCid()
                        // run returns the list itself after adding the single group.
                        ablist = mutableListOf<ABGroup>().run {
                            add(ABGroup().apply {
                                exp_id = "fb03ee1d"
                                scene_id = "iaaunlock"
                            })
                            this
                        }
                    }
                    create(BehaviorEventService::class.java).postABTestBehavior(bean)
                }
                val data = result.getOrNull()
                if (data != null) {
                    if (result.isSuccess) {
                        val config = data["fb03ee1d"]
                        Initializer.abTestConfig = config
                        if (config != null) {
                            PrefsStore.putValue("abtest_behavior", JsonUtils.toJson2(config))
                        } else {
                            PrefsStore.putValue("abtest_behavior", "")
                        }
                        Logger2.log(TAG, "report abtest behavior success.")
                    } else {
                        Logger2.log(TAG, "report abtest behavior failed.")
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    /**
     * Builds a book_view event with the current UTC ISO time and only the book and SKU ids in its
     * payload, and logs it.
     */
    private fun createBookViewInfo(bookId: String?, bookSkuId: String?, order: Int): Info {
        return Info().apply {
            eventCode = "book_view"
            ctime = currentUtcIsoTimestamp()
            payload = PayLoad().apply {
                this.bookId = bookId
                this.bookSkuId = bookSkuId
            }
        }.also {
            Logger2.log(TAG, it.toString())
        }
    }

    /**
     * Same shape as the book view event, with the order and the number of seconds read also in the
     * payload.
     */
    private fun createUserReadTimeInfo(
        bookId: String?,
        bookSkuId: String?,
        order: Int,
        second: Int
    ): Info {
        return Info().apply {
            eventCode = "user_read_time"
            ctime = currentUtcIsoTimestamp()
            payload = PayLoad().apply {
                this.bookId = bookId
                this.bookSkuId = bookSkuId
                this.order = order
                this.second = second
            }
        }.also {
            Logger2.log(TAG, it.toString())
        }
    }

    private fun createAddBookShelfInfo(bookId: String?, bookSkuId: String?): Info {
        return Info().apply {
            eventCode = "add_book_shelf"
            ctime = currentUtcIsoTimestamp()
            payload = PayLoad().apply {
                this.bookId = bookId
                this.bookSkuId = bookSkuId
            }
        }.also {
            Logger2.log(TAG, it.toString())
        }
    }

    /**
     * Sets propertyBean instead of payload; if building or converting the profile throws,
     * propertyBean stays unset and the event is still reported.
     */
    private fun createPublicPropertyInfo(): Info {
        return Info().apply {
            eventCode = "public_property"
            ctime = currentUtcIsoTimestamp()
            runCatching {
                propertyBean = BehaviorUtils.buildUserProfile().asObject(CommonBehaviorPropertyBean::class.java)
            }.exceptionOrNull()?.printStackTrace()
        }
    }
}
