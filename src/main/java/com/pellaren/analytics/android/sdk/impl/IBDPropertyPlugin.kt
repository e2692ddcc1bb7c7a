/*
 * The plugin contract: properties receives a fetcher whose object it extends in place, and
 * eventError receives a failure code with a request id, result and message, any of which may be
 * null.
 */
package com.pellaren.analytics.android.sdk.impl

import com.pellaren.analytics.android.sdk.bean.BDPropertiesFetcher

/**
 * Adds custom properties to every event and is told when an event could not be sent.
 */
interface IBDPropertyPlugin {
    fun getName(): String

    fun properties(bdProperties: BDPropertiesFetcher)

    fun eventError(code: Int, reqId: String?, result: String?, errorMessage: String?)
}
