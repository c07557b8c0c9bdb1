/*
 * Polls the ETA endpoint for a ride task and emits ETAs in seconds. It schedules each request
 * after a delay: the first delay comes from the params' creation time and initial ttl. After that,
 * every response's refresh ttl is pushed into a subject, which schedules the next request. Failed
 * calls are retried after a fixed delay on the computation scheduler.
 */
package `in`.calteria.pillion.ridecharges.driver

import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.lookingforpartner.driver.TimeProvider
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.network.toPillionLocationDetails
import `in`.calteria.pillion.ridecharges.http.GetEtaRequest
import `in`.calteria.pillion.ridecharges.http.GetEtaResponse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max

class EtaDriver(
        private val etaDriverParams: EtaDriverParams,
        private val pillionApi: PillionApi,
        private val timeProvider: TimeProvider = TimeProvider(),
        private val schedulersProvider: SchedulersProvider = DefaultSchedulersProvider) {

    // Retries the call after a fixed delay whenever it fails
    private fun getEtaNetworkCallWithRetry(request: GetEtaRequest): Observable<GetEtaResponse> {
        // Each error starts a timer, and its tick resubscribes to the same getEta result. Retries
        // therefore never stop, and errors never reach etas().
        return pillionApi.getEta(request).toObservable().retryWhen { errors ->
            errors.switchMap {
                Observable.timer(EtaDriverKt.getRETRY_DELAY_MILLIS(), TimeUnit.MILLISECONDS, schedulersProvider.computation)
            }
        }
    }

    private fun getEtaRequest(params: EtaDriverParams, ttl: Long?): GetEtaRequest {
        return GetEtaRequest(
            params.taskId,
            params.from.toPillionLocationDetails(),
            params.whereTo.toPillionLocationDetails(),
            ttl,
            RETRYING
        )
    }

    fun etas(): Observable<Long> {
        // Example: created 1000, initialTtl 500 and now 1200 give endTime 1500 and a first delay
        // of 300 ms. At now 1600, max clamps the delay to 0.
        val endTime = if (etaDriverParams.initialTtl != null) etaDriverParams.created + etaDriverParams.initialTtl
        else Long.MAX_VALUE
        val initialDelay = max(0L, endTime - timeProvider.currentTime)
        // Each response feeds its refresh ttl back in to schedule the next request
        val timeoutsProxySubject = PublishSubject.create<Long>()
        return Observable.just(initialDelay)
                .mergeWith(timeoutsProxySubject)
                .switchMap {
                    // The timer re-emits its own delay, which becomes the request ttl. This
                    // switchMap drops a pending timer when a newer ttl arrives, and the later
                    // switchMap cancels an in-flight call once a new request is built.
                    Observable
                            .timer(it, TimeUnit.MILLISECONDS, schedulersProvider.computation)
                            .map { _ -> it }
                }
                .map { ttl -> getEtaRequest(etaDriverParams, ttl) }
                .switchMap { request -> getEtaNetworkCallWithRetry(request) }
                .map { it.data }
                .doOnNext { timeoutsProxySubject.onNext(it.etaRefreshTtl) }
                .map { it.etaInSeconds ?: Long.MAX_VALUE }
    }

    companion object {
        var RETRYING = false
    }

}
