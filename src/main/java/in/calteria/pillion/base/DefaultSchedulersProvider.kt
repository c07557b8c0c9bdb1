/*
 * Supplies RxJava schedulers through SchedulersProvider: computation and io come from Schedulers,
 * and ui is the Android main thread. Each getter asks the library again on every access instead of
 * caching.
 */
package `in`.calteria.pillion.base

import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object DefaultSchedulersProvider : SchedulersProvider {
    override val computation: Scheduler
        get() = Schedulers.computation()
    override val io: Scheduler
        get() = Schedulers.io()
    override val ui: Scheduler
        get() = AndroidSchedulers.mainThread()
}
