package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Collects the location updates of the runner in context from both the
 * polling helper and the pusher helper and exposes them as one observable.
 */
class PartnerLocationUpdateListener(
    private val runnerRepository: RunnerRepository
) {

    private var locationUpdateSubject: BehaviorSubject<LatLng>
    private val pollingHelper: PartnerLocationPollingHelper
    private val pusherHelper: PartnerLocationPusherHelper

    /**
     * Both helpers get the same subject, so observers see polling and pusher updates in one
     * stream.
     */
    init {
        locationUpdateSubject = BehaviorSubject.create()
        pollingHelper = PartnerLocationPollingHelper(runnerRepository, locationUpdateSubject)
        pusherHelper = PartnerLocationPusherHelper(runnerRepository, locationUpdateSubject)
    }

    /**
     * Starts both sources for the same runner. The pusher helper leaves any earlier channel first.
     */
    fun registerUpdates(runnerId: String, pusherChannelName: String) {
        pollingHelper.subscribeForUpdates(runnerId)
        pusherHelper.subscribeForUpdates(runnerId, pusherChannelName)
    }

    fun unregisterUpdates() {
        pollingHelper.unsubscribe()
        pusherHelper.unsubscribe()
    }

    /**
     * Every call returns the same subject instance.
     */
    fun getObservable(): Observable<LatLng> {
        return locationUpdateSubject
    }

}
