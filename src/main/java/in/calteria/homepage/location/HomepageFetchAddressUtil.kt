/*
 * Turns the current location carried by an API-failure effect into an UpdateAddressEvent. When the
 * location and both coordinates are present, it calls fetchAddress with a callback that emits one
 * event: the resolved address on success, or a null pickup on failure. Each event carries the GPS
 * state read at that moment; otherwise the observer is completed without an event.
 */
package `in`.calteria.homepage.location

import com.calteria.pojo.Addresses
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ApiFailureEffect
import `in`.calteria.homepage.components.UpdateAddressEvent
import io.reactivex.Observer
import timber.log.Timber

object HomepageFetchAddressUtil {

    fun addressFromLocation(
        effect: ApiFailureEffect,
        homeUtil: HomeUtil,
        emit: Observer<in UpdateAddressEvent>,
        fetchAddress: (LatLng, UserLocationProviderResult) -> Unit
    ) {
        if (effect.currentLocation.isNotNull()) {
            effect.currentLocation?.apply {
                // The !! operators below hold because both coordinates were just checked.
                if (latitude.isNotNull() && longitude.isNotNull()) {
                    val latLng = LatLng(
                        latitude!!,
                        longitude!!
                    )
                    val fetchUserLocationResult = object : UserLocationProviderResult {
                        override fun onFetchFailure() {
                            Timber.i("HomeEffectHandler - inside else fetch address failure")
                            emit.onNext(UpdateAddressEvent(currentPickup = null, isGpsOn = homeUtil.isGpsOn()))
                        }

                        override fun onFetchSuccessful(addresses: Addresses?) {
                            emit.onNext(
                                UpdateAddressEvent(
                                    currentPickup = addresses,
                                    isGpsOn = homeUtil.isGpsOn()
                                )
                            )
                        }
                    }
                    fetchAddress(latLng, fetchUserLocationResult)
                } else {
                    // Missing coordinates end the stream without an event, the same as a missing
                    // location.
                    emit.onComplete()
                }
            }
        } else {
            emit.onComplete()
        }
    }
}
