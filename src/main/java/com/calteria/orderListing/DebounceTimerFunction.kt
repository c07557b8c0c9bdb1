/*
 * Gives debounce a three-second timer per item, so an item passes only after three quiet seconds.
 */
package com.calteria.orderListing

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

object DebounceTimerFunction : Function<Unit, Observable<Long>> {
    override fun apply(unit: Unit): Observable<Long> {
        return Observable.timer(3, TimeUnit.SECONDS)
    }
}
