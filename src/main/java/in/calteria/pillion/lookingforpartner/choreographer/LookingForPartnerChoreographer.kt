/*
 * Drives the map while a rider waits for a partner: setup draws the pickup marker, locks gestures
 * and starts ripples after five seconds, while dataChanged starts or pauses ghost-partner polling.
 * Each poll asks the partner API for runners near the pickup point, then clears old ghosts, logs
 * the runner ids to analytics and animates the new runners. Setup's timer lives in
 * compositeDisposable, while polling and animation live in ghostDisposables, which is cleared and
 * refilled whenever polling restarts. teardown disposes the first group and clears the second.
 */
package `in`.calteria.pillion.lookingforpartner.choreographer

import android.os.Parcelable
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.extensions.isNotNull
import `in`.calteria.pillion.architecture.MapChoreographer
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.pillion.base.toNeoLocation
import `in`.calteria.pillion.base.toPillionLocation
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersRequest
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersResponse
import `in`.calteria.pillion.bookmyride.http.toLatLng
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LookingForPartnerChoreographer(
  mapWrapper: MapWrapper,
  val userId: String,
  private val pickupLocation: NeoLocation,
  private val ghostPartnerApi: GhostPartnerApi,
  val taskId: String
) : MapChoreographer(mapWrapper) {

  companion object {
    private const val DRAWABLE_PICKUP_MARKER = R.drawable.ic_pickup_marker
  }

  private val compositeDisposable = CompositeDisposable()
  private val pref = UserSession.getInstance()
  /**
   * Context of the last started polling run; it is null until the first start, so the first
   * non-null context always starts polling.
   */
  private var mContext: String? = null
  /**
   * Cleared rather than disposed, so it can still take a new polling run afterwards.
   */
  private var ghostDisposables = CompositeDisposable()
  /**
   * Read by the polling filter on every tick, so setting it false skips requests without
   * cancelling the subscription.
   */
  private var ghostPartnersEnabled = true
  override val tag = javaClass.name

  override fun setup(savedState: Parcelable?) {
    mapWrapper.clearMap()
    mapWrapper.setMyLocationEnabled(true)
    mapWrapper.addMarker(pickupLocation, DRAWABLE_PICKUP_MARKER)
    mapWrapper.zoomToLocation(pickupLocation)
    mapWrapper.setAllGesturesEnabled(false)
    // The timer is held in compositeDisposable so teardown cancels the ripples if the screen
    // leaves within five seconds.
    val disposable = Completable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
      mapWrapper.showRipples(pickupLocation)
    }
    compositeDisposable.add(disposable)
  }

  override fun teardown(): Parcelable? {
    // Disposed, not cleared, so anything added to this group later is disposed at once.
    compositeDisposable.dispose()
    mapWrapper.clearMap()
    ghostDisposables.clear()
    return null
  }

  private fun animateRunners(runnerdata: GetGhostPartnersResponse, address: NeoAddress?) {
    if (address.isNotNull()) {
      logGhostPartnerShown(runnerdata, address)
      // Old ghosts go before each response is drawn, so successive polls never stack markers.
      mapWrapper.clearGhostRunners()
      val runnerLocations = arrayListOf<LatLng>()
      runnerdata.data.runnerData?.forEach {
        it.runnerLocations?.forEach {
          runnerLocations.add(it.toLatLng())
        }
      }
      // A null or empty runner list animates nothing; the map is already cleared of ghosts. The
      // animation goes into ghostDisposables so a restart or clear stops it.
      runnerdata.data.runnerData?.takeIf { it.isNotEmpty() }
        ?.let {
          val subscription =
            mapWrapper.animatePartner(
              it,
              address!!.toNeoLocation(),
              null
            )
          ghostDisposables.add(subscription)
        }
    }
  }

  private fun displayGhostRunners(
    retryCount: Int = 0,
    context: String
  ): Disposable {
    // Polls for nearby partners ten times, every 30 seconds
    return Observable.intervalRange(0, 10, 0, 30, TimeUnit.SECONDS)
      .filter {
        Timber.i("filter value $it  display ghost runner called")
        ghostPartnersEnabled && pickupLocation.isNotNull()
      }
      .observeOn(AndroidSchedulers.mainThread())
      .filter {
        // While a custom location marker is shown, the whole map is cleared and the tick is
        // dropped, so no request is made that round.
        if (mapWrapper.isCustomLocationMarkerShown) {
          mapWrapper.clearMap()
          false
        } else {
          true
        }
      }
      .observeOn(Schedulers.io())
      .flatMap {
        getRunnersNearbyFromServer(
          context = context,
          address = pickupLocation.toNeoAddress()
        )?.toObservable()
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .onErrorResumeNext { it: Throwable ->
        it.printStackTrace()
        // Restarts polling up to three times, then falls back to an empty response
        if (retryCount < 3) {
          // A fresh ten-tick run replaces the failed one with a higher count; an error at count 2
          // starts run 3, and an error there only emits the fallback.
          ghostDisposables.clear()
          val ghostDisposable = displayGhostRunners(retryCount + 1, context)
          ghostDisposables.add(ghostDisposable)
        }
        // The fallback has null runnerData, so animateRunners logs an empty list and clears ghosts
        // without drawing any.
        Observable.just(GetGhostPartnersResponse(GetGhostPartnersResponse.GhostResponseData("", null)))
      }
      .subscribe {
        if (it != null) {
          animateRunners(it, pickupLocation.toNeoAddress())
        }
      }
  }

  private fun getRunnersNearbyFromServer(
    context: String,
    address: NeoAddress
  ): Single<GetGhostPartnersResponse> {
    val pillionLocation = address.toPillionLocation()
    // Each request carries a newly generated session id.
    val sessionId = CalteriaUtils.generateSessionId()
    val metaData = GetGhostPartnersRequest.Meta(pref.cityId.toString())
    val getGhostPartnersRequest =
      GetGhostPartnersRequest(
        sessionId,
        pillionLocation,
        "",
        metaData,
        context
      )
    return ghostPartnerApi.getRunnersNearby(getGhostPartnersRequest)
  }

  private fun logGhostPartnerShown(runnerdata: GetGhostPartnersResponse, address: NeoAddress?) {
    val listOfSuggestedPartner = arrayListOf<String>()
    runnerdata.data.runnerData?.map {
      listOfSuggestedPartner.add(it.runnerId)
    }
    // Runner ids are sent as the list's text form, and missing coordinates are sent as the text
    // "null".
    Analytics.trackPillionPartnerShown(
      listOfSuggestedPartner.toString(),
      address?.location?.latitude.toString(),
      address?.location?.longitude.toString(),
      pref.locationType,
      taskId,
      "Pillion"
    )
  }

  fun dataChanged(
    ghostPartnersEnabled: Boolean?,
    context: String?
  ) {
    // A null flag keeps the stored value, yet falls to the else branch, which clears drawn ghosts
    // while any polling run keeps going.
    ghostPartnersEnabled?.let { this.ghostPartnersEnabled = it }
    if (ghostPartnersEnabled == true) {
      context?.let {
        // Repeating the same context does nothing, so polling is not restarted; a new context
        // replaces the current run.
        if (didContextChange(it)) {
          ghostDisposables.clear()
          ghostDisposables.add(displayGhostRunners(context = it))
          this.mContext = it
        }
      } ?: run {
        // Enabled with no context only removes the drawn ghosts.
        mapWrapper.clearGhostRunners()
      }
    } else {
      mapWrapper.clearGhostRunners()
    }
  }

  private fun didContextChange(context: String): Boolean {
    return mContext != context
  }

  override fun clearDisposables() {
    // Stops polling and animation only; setup's ripple timer is left alone.
    ghostDisposables.clear()
  }
}
