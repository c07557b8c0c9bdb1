package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import pf.l_2
import pg.a_2

/**
 * Collects the location updates of the runner in context from both the
 * polling helper and the pusher helper and exposes them as one observable.
 */
class PartnerLocationUpdateListener(
    private val runnerRepository: RunnerRepository
) {

    private var locationUpdateSubject: a_2<LatLng>
    private val pollingHelper: PartnerLocationPollingHelper
    private val pusherHelper: PartnerLocationPusherHelper

    /**
     * Both helpers get the same subject, so observers see polling and pusher updates in one
     * stream.
     */
    init {
        locationUpdateSubject = a_2.h()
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
    fun getObservable(): l_2<LatLng> {
        return locationUpdateSubject
    }

}
