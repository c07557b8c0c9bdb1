package `in`.calteria.pillion.architecture

import io.reactivex.Scheduler

/**
 * RxSchedulersCallAdapterFactory subscribes calls on io and may deliver results on ui.
 */
interface SchedulersProvider {

    val io: Scheduler

    val ui: Scheduler

    val computation: Scheduler
}
