package com.norsavan.android.app.ui.module.player.work

import com.norsavan.android.app.data.bean.VideoResult
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.TOCService
import com.norsavan.android.app.data.network.execute
import javax.inject.Inject

class TDZWorker @Inject constructor() {


    companion object {
        const val TAG = "TDZWorker"

        @JvmStatic
        suspend fun cacheVideoResult(bookSkuId: String?): Result<VideoResult> {
            // The four boolean flags are passed positionally; their meaning lives in execute, so
            // reordering them silently changes request behaviour.
            return ApiFactory.getInstance().execute(false, false, true, false) {
                create(TOCService::class.java).getVideoInfo(bookSkuId)
            }
        }
    }
}
