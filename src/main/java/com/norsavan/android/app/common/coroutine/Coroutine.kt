/*
 * Starts a block in a scope as soon as the object is built and keeps only its Job. The block's
 * result of type T is dropped, and async only calls the constructor.
 */
package com.norsavan.android.app.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** One block started in [scope] on [context]; [job] can cancel it. */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    /**
     * launch starts at once, so the block may be running before the constructor returns;
     * cancelling the scope also cancels this job.
     */
    val job: Job = scope.launch(context) { block() }

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }
}
