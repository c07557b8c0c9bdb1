/*
 * Drives the ride-booking map. It listens to pick, clear and ride-cancelled event streams, keeps
 * the chosen pickup and drop in an immutable state object, and mirrors that state as markers and
 * camera moves on the map wrapper. Once a pickup exists, a timed poll asks the ghost partner API
 * for nearby runners and animates them on the main thread. setup starts the event subscriptions,
 * optionally restoring earlier state, and teardown disposes them and returns the state for a later
 * setup. Polling subscriptions live in their own container, so they can be restarted without
 * touching the event subscriptions.
 */
package `in`.calteria.pillion.bookmyride.choreographer

import android.os.Handler
import android.os.Parcelable

import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.google.android.gms.maps.model.LatLng

import `in`.calteria.extensions.isNotNull
import `in`.calteria.pillion.architecture.MapChoreographer
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.pillion.base.toNeoLocation
import `in`.calteria.pillion.base.toPillionLocation
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersRequest
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersResponse
import `in`.calteria.pillion.bookmyride.http.toLatLng
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class BookMyRideChoreographer(
  mapWrapper: MapWrapper,
  private val userId: String,
  private val taskId: String,
  private val pickLocationEvents: Observable<PickLocationEvent>,
  private val ghostPartnerApi: GhostPartnerApi,
  private val clearLocationEvents: Observable<ClearLocationEvent>,
  private val rideCancelledEvents: Observable<NeoAddress>
) : MapChoreographer(mapWrapper) {

  /**
   * Replaced through copy on each event rather than mutated in place; teardown returns it and
   * setup restores from it.
   */
  internal var state = BookMyRideChoreographerData()
    private set

  /**
   * Lets custom picking emit the current map center when there is no target location, because no
   * camera move happens in that case and so no idle event arrives.
   */
  private val pickedLocations = PublishSubject.create<NeoLocation>()
  /**
   * Holds the event, clear, cancel and runner-animation subscriptions; only teardown disposes it.
   */
  private var disposable: CompositeDisposable? = CompositeDisposable()
  /**
   * In the paths shown, every add is preceded by a clear, so this holds at most the current
   * polling chain.
   */
  private val ghostDisposables = CompositeDisposable()
  private val pref = AppPreferences.getInstance()
  /**
   * Posts the delayed switch to custom picking; stopDropEnteredAnimation empties its queue.
   */
  private val handler = Handler()

  override val tag: String
    get() = javaClass.name

  /**
   * Does nothing for a null address. Otherwise it clears old runners and flattens every runner's
   * locations into one list. It fits the camera around those points plus the pickup and drop, then
   * animates only when runner data is non-empty, keeping the disposable so teardown stops the
   * animation.
   */
  private fun animateRunners(response: GetGhostPartnersResponse, address: NeoAddress?) {
    if (address.isNotNull()) {
      logGhostPartnerShown(response, address)
      mapWrapper.clearGhostRunners()
      val latlangsList = ArrayList<LatLng>()
      response.data.runnerData?.forEach {
        it.runnerLocations?.forEach {
          latlangsList.add(it.toLatLng())
        }
      }
      mapWrapper.zoomToFitAllLocation(latlangsList, address!!.toNeoLocation(), state.whereToLocation)
      val runnerData = response.data.runnerData
      if (runnerData != null && runnerData.isNotEmpty())
        mapWrapper.animatePartner(runnerData, address.toNeoLocation(), null).let {
          disposable?.add(it)
        }
    }
  }

  /**
   * Logs the runner ids as a list string such as "[r1, r2]"; a null address location yields the
   * text "null" for latitude and longitude.
   */
  private fun logGhostPartnerShown(response: GetGhostPartnersResponse, address: NeoAddress?) {
    val ghostPartnerNearbyListString = ArrayList<String>().apply {
      response.data.runnerData?.map {
        this.add(it.runnerId)
      }
    }.toString()
    Analytics.trackPillionPartnerShown(
        ghostPartnerNearbyListString,
        address?.location?.latitude.toString(),
        address?.location?.longitude.toString(),
        pref.getLocationType(),
        taskId,
        "Pillion"
    )
  }

  private fun getMarkerForPickAndDrop(locationField: LocationField): Int {
    // drawable resource ids of the pick and drop markers
    return when (locationField) {
      LocationField.FROM -> R.drawable.ic_pickup_marker
      LocationField.WHERE_TO -> R.drawable.ic_drop_marker
    }
  }

  /**
   * Each call builds a fresh request with a new session id and the stored city id. Nothing is sent
   * until the returned Single is subscribed.
   */
  private fun getRunnersNearbyFromServer(address: NeoAddress): Single<GetGhostPartnersResponse> {
    val location = address.toPillionLocation()
    val requestId = CalteriaUtils.generateSessionId()
    val cityId = pref.getCityId().toString()
    val metaData = GetGhostPartnersRequest.Meta(cityId)
    val getGhostPartnersRequest = GetGhostPartnersRequest(requestId, location, "", metaData, null)
    return ghostPartnerApi.getRunnersNearby(getGhostPartnersRequest)
  }

  /**
   * Redraws purely from state: clears the map, re-adds whichever markers exist and zooms to the
   * last edited field. When both ends exist, a fit of both overrides that zoom.
   */
  private fun restoreMapState() {
    mapWrapper.clearMap()
    state.fromLocation?.let { mapWrapper.setMarker(it, getMarkerForPickAndDrop(LocationField.FROM), LocationField.FROM.toString()) }
    state.whereToLocation?.let { mapWrapper.setMarker(it, getMarkerForPickAndDrop(LocationField.WHERE_TO), LocationField.WHERE_TO.toString()) }
    if (state.lastZoomedInField == LocationField.FROM)
      state.fromLocation?.let { mapWrapper.zoomToLocation(it) }
    else if (state.lastZoomedInField == LocationField.WHERE_TO)
      state.whereToLocation?.let { mapWrapper.zoomToLocation(it) }
    if (state.fromLocation.isNotNull() && state.whereToLocation.isNotNull()) {
      mapWrapper.zoomToFitLocations(state.fromLocation!!, state.whereToLocation!!)
    }
  }

  /**
   * The state parameter shadows the field; callers pass the freshly copied state. A FROM pick sets
   * a marker only when a drop already exists, while WHERE_TO always gets one. The camera zooms to
   * the picked point in both cases.
   */
  private fun showSelectedLocation(event: PickLocationEvent, state: BookMyRideChoreographerData) {
    val neoLocation = event.address.location
    when (event.field) {
      LocationField.FROM -> when {
        state.whereToLocation != null -> {
          mapWrapper.setMarker(neoLocation, getMarkerForPickAndDrop(event.field), event.field.toString())
        }
      }
      LocationField.WHERE_TO -> mapWrapper.setMarker(neoLocation, getMarkerForPickAndDrop(event.field), event.field.toString())
    }
    mapWrapper.zoomToLocation(neoLocation)
  }

  /**
   * Stops only ghost polling; the event subscriptions held in disposable stay alive.
   */
  override fun clearDisposables() {
    timber.log.Timber.i("GhostDisposables disposed.")
    ghostDisposables.clear()
  }

  fun clearMarkerFromMap(locationField: LocationField) {
    mapWrapper.clearMarker(locationField.name)
  }

  /**
   * Merges map idle centers with manually pushed centers, passing them only while custom picking
   * mode is on.
   */
  fun customLocations(): Observable<NeoLocation> = Observable
      .mergeArray(mapWrapper.onIdle, pickedLocations)
      .filter {
        mapWrapper.isCustomLocationMarkerShown
      }

  /**
   * Ticks 10 times, 30 seconds apart, starting at once, which spans 270 seconds. A tick is dropped
   * while no pickup is set. While the custom marker is shown, the tick clears the map and is
   * skipped. The request runs on the io scheduler, and the animation runs on the main thread.
   */
  fun displayGhostRunners(retryCount: Int = 0): Disposable {
    return Observable
        .intervalRange(0, 10, 0, 30, TimeUnit.SECONDS)
        .filter {
          timber.log.Timber.i("filter value $it  display ghost runner called")
          state.fromLocation.isNotNull()
        }
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .filter {
          if (mapWrapper.isCustomLocationMarkerShown) {
            mapWrapper.clearMap()
            false
          } else {
            true
          }
        }
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap {
          val address = state.fromLocation!!.toNeoAddress()
          getRunnersNearbyFromServer(address).toObservable()
        }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .onErrorResumeNext { t: Throwable ->
          t.printStackTrace()
          // retry a limited number of times with a fresh subscription
          if (retryCount < 3) {
            // On error the chain is replaced by a new one with retryCount plus one. Counts 0, 1
            // and 2 restart polling, so a failure at count 3 ends it.
            ghostDisposables.clear()
            ghostDisposables.add(displayGhostRunners(retryCount + 1))
          }
          // This placeholder has null runner data, so animateRunners clears existing runners and
          // fits the camera without animating anything; the chain then completes.
          Observable.just(GetGhostPartnersResponse(GetGhostPartnersResponse.GhostResponseData("", null)))
        }
        .subscribe { response: GetGhostPartnersResponse? ->
          response?.let {
            animateRunners(it, state.fromLocation?.toNeoAddress())
          }
        }
  }

  /**
   * Restoring must happen before the subscriptions below, so that the first events update the
   * restored state rather than an empty one.
   */
  override fun setup(parcelable: Parcelable?) {
    if (parcelable != null) {
      state = (parcelable as BookMyRideChoreographerData)
      restoreMapState()
    }
    mapWrapper.setMyLocationEnabled(true)
    mapWrapper.setMyLocationButtonEnabled(true)
    // distinctUntilChanged drops an event equal to the previous one. doOnNext updates state and
    // the map for picks of either field, but only FROM picks that pass the 100 ms throttle restart
    // polling.
    val etaFromServerResponse = pickLocationEvents
        .distinctUntilChanged()
        .doOnNext { event ->
          when (event.field) {
            LocationField.FROM -> state = state.copy(
                fromLocation = event.address.location,
                lastZoomedInField = event.field
            )
            LocationField.WHERE_TO -> state = state.copy(
                whereToLocation = event.address.location,
                lastZoomedInField = event.field
            )
          }
          showSelectedLocation(event, state)
        }
        .throttleLatest(100, TimeUnit.MILLISECONDS)
        .filter {
          it.field == LocationField.FROM
        }
        .map {
          it.address
        }
        .subscribe {
          ghostDisposables.clear()
          ghostDisposables.add(displayGhostRunners())
        }

    // A restored pickup starts polling here, because no pick event will arrive for it.
    if (state.fromLocation.isNotNull()) {
      ghostDisposables.clear()
      ghostDisposables.add(displayGhostRunners())
    }
    disposable?.add(etaFromServerResponse)

    val clearLocationDisposable = clearLocationEvents
        .subscribe {
          // Clearing removes only the drop and its marker; the pickup is kept.
          state = state.copy(
              whereToLocation = null,
              lastZoomedInField = LocationField.FROM
          )
          mapWrapper.clearMarker(it.field.toString())
        }
    disposable?.add(clearLocationDisposable)

    val rideCancelledDisposable = rideCancelledEvents
        .doOnNext {
          // Resets to the cancelled ride's pickup with no drop. Because whereTo is now null,
          // showSelectedLocation zooms to the pickup but places no marker.
          state = state.copy(
              fromLocation = it.location,
              whereToLocation = null,
              lastZoomedInField = LocationField.FROM
          )
          showSelectedLocation(PickLocationEvent(LocationField.FROM, it, LocationType.DEFAULT), state)
        }
        .subscribe {
        }
    disposable?.add(rideCancelledDisposable)

  }

  /**
   * Fits both ends, then after one second switches to custom picking at the pickup;
   * stopDropEnteredAnimation cancels the switch if it is still pending.
   */
  fun showDropEnteredAnimation(dropLocation: NeoLocation, pickUpLocation: NeoLocation) {
    mapWrapper.zoomToFitLocations(dropLocation, pickUpLocation)
    handler.postDelayed({ startPickingCustomLocation(pickUpLocation) }, 1000)
  }

  /**
   * With a location, the camera move later produces an idle center for customLocations. Without
   * one, the current center is pushed directly.
   */
  fun startPickingCustomLocation(location: NeoLocation?) {
    mapWrapper.clearMap()
    mapWrapper.isCustomLocationMarkerShown = true
    if (location != null)
      mapWrapper.zoomToLocation(location)
    else pickedLocations.onNext(mapWrapper.centerLocation())
  }

  fun stopPickingCustomLocation() {
    mapWrapper.isCustomLocationMarkerShown = false
    restoreMapState()
  }

  /**
   * Removing handler callbacks keeps a pending custom-pick switch from running on a torn-down map.
   * Ghost polling is stopped separately through clearDisposables.
   */
  override fun teardown(): BookMyRideChoreographerData? {
    disposable?.dispose()
    mapWrapper.setMyLocationEnabled(false)
    mapWrapper.setMyLocationButtonEnabled(false)
    mapWrapper.clearMap()
    stopDropEnteredAnimation()
    return state
  }

  fun stopDropEnteredAnimation() {
    handler.removeCallbacksAndMessages(null)
  }
}
