/*
 * Polls a runner's location on an IO coroutine and pushes changed positions into a BehaviorSubject
 * on the main thread. Between fetches it waits for the TTL, in seconds, that comes with each
 * result. subscribeForUpdates cancels any earlier loop, and unsubscribe stops the current one.
 * Polling also ends by itself once a fetch fails or returns no data.
 */
package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng

import `in`.calteria.base.Result
import `in`.calteria.revampedorderlisting.data.RunnerRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import io.reactivex.subjects.BehaviorSubject

import logging.AppLogger

class PartnerLocationPollingHelper(private val runnerRepository: RunnerRepository, internal val locationUpdateSubject: BehaviorSubject<LatLng>) {

    private var job: Job? = null

    companion object {
        private const val TAG = "PartnerLocationPollingHelper"
    }

    /**
     * Returns the fetched TTL, or -1 on a failed or empty fetch, and the loop treats -1 as its
     * stop signal.
     */
    private suspend fun updateLatestLocationForRunner(partnerId: String): Long {
        val result = runnerRepository.fetchRunnerLocation(partnerId)
        if (result.status != Result.Status.SUCCESS) {
            AppLogger.e("$TAG Could not fetch runner location for runner $partnerId")
            return -1
        }

        result.data?.let {
            val hasUpdatedLocation = runnerRepository.updateRunnerLocation(partnerId, it)
            if (hasUpdatedLocation) {
                // This emission runs in its own scope rather than in the polling job, so
                // unsubscribe does not cancel an emission already launched.
                CoroutineScope(Dispatchers.Main).launch {
                    locationUpdateSubject.onNext(LatLng(it.location.lat, it.location.lng))
                }
            }
            AppLogger.i("$TAG Found location ${it.location.lat} ${it.location.lng}")
            return it.ttl
        }

        return -1
    }


    fun subscribeForUpdates(runnerId: String) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            var timeInterval = updateLatestLocationForRunner(runnerId)
            while (timeInterval != -1L) {
                // A TTL of 5 waits 5000 ms, and a returned TTL of 0 fetches again at once.
                delay(timeInterval * 1000L)
                timeInterval = updateLatestLocationForRunner(runnerId)
            }
        }
    }

    fun unsubscribe() {
        job?.cancel()
    }
}
