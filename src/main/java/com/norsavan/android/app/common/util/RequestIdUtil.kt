/*
 * Hands out request ids from one process-wide counter.
 */
package com.norsavan.android.app.common.util

import java.util.concurrent.atomic.AtomicInteger

/** Ids that tell one list request from the next; each call returns a new, larger id. */
object RequestIdUtil {
    private val counter = AtomicInteger()

    @JvmStatic
    fun nextId(): Int = counter.incrementAndGet()
}
