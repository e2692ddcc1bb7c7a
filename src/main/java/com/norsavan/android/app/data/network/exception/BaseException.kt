package com.norsavan.android.app.data.network.exception

/**
 * A failed request as the client reports it: errorMsg is the text shown for it.
 */
class BaseException(val errorMsg: String, cause: Throwable?) : Exception(errorMsg, cause)
