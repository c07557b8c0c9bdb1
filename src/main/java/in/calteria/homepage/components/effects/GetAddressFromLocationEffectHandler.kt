/*
 * Answers an ApiFailureEffect by delegating to HomepageFetchAddressUtil.addressFromLocation, which
 * receives the emitter and so decides which events reach the loop. It also receives a lambda that
 * asks ProvideUserLocation to fetch the address on the given Handler.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.HomeEvent as Event
import android.os.Handler
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ApiFailureEffect
import `in`.calteria.homepage.location.HomepageFetchAddressUtil
import `in`.calteria.homepage.location.ProvideUserLocation
import io.reactivex.ObservableSource

internal class GetAddressFromLocationEffectHandler(
  private val homeUtil: HomeUtil,
  private val userLocationProvider: ProvideUserLocation,
  private val handler: Handler,
) : (ApiFailureEffect) -> ObservableSource<Event> {
  /**
   * A new lookup starts on each subscription, and the lambda forwards the util's location and
   * result callback, together with the handler, to fetchAddress.
   */
  override fun invoke(effect: ApiFailureEffect): ObservableSource<Event> =
    ObservableSource<Event> { emit ->
      HomepageFetchAddressUtil.addressFromLocation(effect, homeUtil, emit) { location, onResult ->
        userLocationProvider.fetchAddress(location, handler, onResult)
      }
    }
}
