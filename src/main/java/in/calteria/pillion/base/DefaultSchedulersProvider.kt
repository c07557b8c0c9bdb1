package `in`.calteria.pillion.base

import `in`.calteria.pillion.architecture.SchedulersProvider
import og.Schedulers
import pf.Scheduler
import app.scheduler.AndroidSchedulers

object DefaultSchedulersProvider : SchedulersProvider {
    override val computation: Scheduler
        get() = Schedulers.computation()
    override val io: Scheduler
        get() = Schedulers.io()
    /**
     * Work scheduled on ui runs on the Android main thread.
     */
    override val ui: Scheduler
        get() = AndroidSchedulers.mainThread()
}
