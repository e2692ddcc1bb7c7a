/*
 * Two shortcuts: mainThread returns Android's main-thread scheduler, and background returns
 * RxJava's io scheduler, whose pool grows as needed.
 */
package scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Rx schedulers: work runs on the io pool, results are observed on the main thread. */
object SchedulerUtil {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
