/*
 * Subscribes to one push channel per helper and forwards a runner's location updates into the
 * shared BehaviorSubject. subscribeForUpdates first drops any earlier channel, remembers the new
 * name and subscribes on an IO coroutine. Each incoming event goes through handlePusherEvent,
 * which parses location payloads and stores them through the repository. It emits the coordinates
 * on the main thread only after the store succeeds.
 */
package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.evnera.PusherData
import com.evnera.PusherDataType
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import `in`.calteria.revampedorderlisting.model.RunnerLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.PusherManager
import io.reactivex.subjects.BehaviorSubject

class PartnerLocationPusherHelper(
    private val runnerRepository: RunnerRepository,
    private val locationUpdateSubject: BehaviorSubject<LatLng>
) {

    /**
     * Channel currently tracked; null until the first subscribeForUpdates call, and used by
     * unsubscribe as its default argument.
     */
    private var pusherChannelName: String? = null

    private val gson by lazy {
        Gson()
    }

    private fun handlePusherEvent(runnerId: String, data: PusherData) {
        when (data.type) {
            PusherDataType.PARTNER_LOCATION_UPDATE -> {
                // The payload is turned back into a string and parsed as RunnerLocation; a null
                // parse result skips the update entirely.
                gson.fromJson(
                    data.payload.toString(),
                    RunnerLocation::class.java
                )?.let { locationData ->
                    val latLng = LatLng(locationData.location.lat, locationData.location.lng)
                    // The repository write runs off the main thread; the emission is then posted
                    // to Main so observers receive coordinates there.
                    CoroutineScope(Dispatchers.IO).launch {
                        val isLocationUpdated =
                            runnerRepository.updateRunnerLocation(runnerId, locationData)
                        // When the repository reports no update, nothing is emitted, so the
                        // subject only carries locations that were stored.
                        if (isLocationUpdated) {
                            CoroutineScope(Dispatchers.Main).launch {
                                locationUpdateSubject.onNext(latLng)
                            }
                        }
                    }
                }
            }

            // Ignoring other pusher events currently
            else -> {}
        }
    }

    fun subscribeForUpdates(runnerId: String, pusherChannelName: String) {
        // Leaves the previously remembered channel before switching, so its events stop reaching
        // this helper.
        unsubscribe(this.pusherChannelName)

        this.pusherChannelName = pusherChannelName

        // The subscription is launched asynchronously, so this method returns before the channel
        // is actually subscribed.
        CoroutineScope(Dispatchers.IO).launch {
            PusherManager.subscribeChannel(
                pusherChannelName,
                object : PusherManager.EventListener {
                    override fun onEvent(pusherData: PusherData) {
                        // runnerId is captured from this subscribe call, so every event on the
                        // channel is stored under that runner.
                        handlePusherEvent(runnerId, pusherData)
                    }
                }
            )
        }
    }

    fun unsubscribe(channelName: String? = this.pusherChannelName) {
        // With a null name, such as before any subscription, this is a no-op.
        channelName?.let {
            PusherManager.unsubscribeChannel(it)
        }
    }
}
