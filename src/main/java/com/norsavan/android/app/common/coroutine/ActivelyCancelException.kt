package com.norsavan.android.app.common.coroutine

import java.util.concurrent.CancellationException

/**
 * 主动cancel
 */
class ActivelyCancelException : CancellationException()
