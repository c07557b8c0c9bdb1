/*
 * Turns a FetchLocationEffect into a single LocationFetchedEvent. It subscribes to the driver's
 * location stream and keeps only the first value. Either branch of that value is converted into a
 * HomeScreenRequest.CurrentLocation, emitted with page 1, and the source then completes. The
 * driver subscription is added to the shared CompositeDisposable, so clearing that container also
 * cancels a fetch that is still pending.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.HomeEvent as Event
import `in`.calteria.app.IPlatformReferenceIdProvider
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.FetchLocationEffect
import `in`.calteria.homepage.components.LocationFetchedEvent
import `in`.calteria.homepage.network.api.HomeScreenRequest
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import arrow.core.Either
import io.reactivex.rxkotlin.addTo

/**
 * The handler of location fetching logic.
 * The location comes from [LegacyLocationDetectionDriver], either as a saved address
 * or as GPS coordinates.
 */
internal class FetchUserLocationEffectHandler(
  private val locationDetectionDriver: LegacyLocationDetectionDriver,
  private val compositeDisposable: CompositeDisposable,
  private val homeUtil: HomeUtil,
  private val platformReferenceIdProviderClient: IPlatformReferenceIdProvider
) : (FetchLocationEffect) -> ObservableSource<Event> {
  /**
   * Each subscription to the returned source starts a new driver subscription, and nothing is
   * emitted until the driver produces its first value.
   */
  override fun invoke(effect: FetchLocationEffect): ObservableSource<Event> = ObservableSource<Event> { emit ->
    val disposable = locationDetectionDriver.locations()
      .take(1)
      .subscribe { value ->
        val location = when (value) {
          is Either.Right -> {
            // Right holds a saved address whose lat and lng are converted to Double; a missing
            // coordinate stays null.
            val address = value.value
            // A saved address has no accuracy and always counts as GPS on.
            HomeScreenRequest.CurrentLocation(
              address.lat?.toDouble(),
              address.lng?.toDouble(),
              null,
              effect.locationManuallySet,
              true
            )
          }
          is Either.Left -> {
            // Left holds raw coordinates, so their accuracy and GPS flag come straight from the
            // driver.
            val coordinates = value.value
            HomeScreenRequest.CurrentLocation(
              coordinates.latitude,
              coordinates.longitude,
              coordinates.accuracy,
              effect.locationManuallySet,
              coordinates.isGpsOn
            )
          }
        }
        // The event's isGpsOn comes from the effect, while the location carries the driver's flag,
        // so the two can differ. A fresh platform reference id is requested for "home_page_load"
        // on every emission.
        emit.onNext(
          LocationFetchedEvent(
            currentLocation = location,
            isGpsOn = effect.isGpsOn,
            pageNumber = 1,
            sessionId = homeUtil.launchSessionId,
              platformReferenceId = platformReferenceIdProviderClient.getPlatformReferenceId("home_page_load")
            )
        )
        // Completing right after the single event lets the outer flatMap in HomeEffectHandler
        // release this inner source.
        emit.onComplete()
      }
    // The disposable is registered with the shared container and not with the emitter.
    disposable.addTo(compositeDisposable)
  }
}
