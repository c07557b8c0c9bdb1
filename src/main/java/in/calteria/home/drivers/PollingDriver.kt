/*
 * Polls a source over and over, with a delay between polls that each result decides. A single
 * timer fires after initialTtlMillis to start the first poll. After each poll, the next delay goes
 * into ttlSubject, where a new timer triggers the following fetch. A failed poll reuses the delay
 * that triggered it and emits nothing downstream. Polling starts only when pollingResults is
 * subscribed.
 */
package `in`.calteria.home.drivers

import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import java.util.concurrent.TimeUnit

class PollingDriver<T>(private val initialTtlMillis: Long,
                       private val sourceToPollFunction: () -> Observable<T>,
                       private val getTtlInMillisFunction: (T) -> Long,
                       private val schedulersProvider: SchedulersProvider) {
    /**
     * A PublishSubject keeps no values, so a delay pushed here before the timer chain subscribes
     * is lost.
     */
    private val ttlSubject = PublishSubject.create<Long>()
    private val timeUnit = TimeUnit.MILLISECONDS

    fun pollingResults(): Observable<T> {
        // switchMap drops an unfinished fetch as soon as another timer event arrives.
        return getTtlEvents()
                .switchMap { fetchFromSource(it) }
                .doOnNext { scheduleNextPoll(it) }
                .map { extractResult(it) }
                .flatMap { it }
    }

    private fun getTtlEvents(): Observable<Long> {
        return Observable.merge(getInitialTimerEvents(), getTtlTimerEvents())
    }

    internal fun extractResult(resultEither: Either<Long, T>): Observable<T> =
            when (resultEither) {
                is Either.Right -> Observable.just(resultEither.value)
                is Either.Left -> Observable.empty()
            }

    // A failed poll becomes a Left holding the current ttl, so polling keeps going.
    internal fun fetchFromSource(ttl: Long) =
            sourceToPollFunction().map { it.right() as Either<Long, T> }.onErrorReturn { ttl.left() }

    /**
     * switchMap cancels any pending timer when a new delay arrives, so only the latest delay
     * counts.
     */
    private fun getTtlTimerEvents(): Observable<Long> =
            ttlSubject
                    .switchMap { ttl ->
                        Observable.timer(ttl, timeUnit, schedulersProvider.computation).map { ttl }
                    }

    private fun getInitialTimerEvents() =
            Observable.timer(initialTtlMillis, timeUnit, schedulersProvider.computation).map { initialTtlMillis }

    internal fun scheduleNextPoll(resultEither: Either<Long, T>) {
        ttlSubject.onNext(getNextTtl(resultEither))
    }

    /**
     * A Left carries the delay of the failed poll, so a poll at 5000 ms that errors schedules
     * another in 5000 ms.
     */
    private fun getNextTtl(resultEither: Either<Long, T>) =
            when (resultEither) {
                is Either.Left -> resultEither.value
                is Either.Right -> getTtlInMillisFunction(resultEither.value)
            }
}
