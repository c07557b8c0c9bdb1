package `in`.calteria.pillion.ridecharges.choreographer

import android.os.Parcelable
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import `in`.calteria.pillion.architecture.MapChoreographer
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.toPillionLocation
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersRequest
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.ridecharges.driver.EtaDriver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Placeholder text for an ETA that is not available.
 */
private const val ETA_NA = "--"

/**
 * The map of the ride charges screen: the pickup and drop of the trip with the ETA of a partner
 * at the pickup, kept fresh from the ETA driver, and the partners near the pickup.
 */
class RideChargesChoreographer(
  mapWrapper: MapWrapper,
  private val etaInSeconds: Long?,
  private val from: NeoAddress,
  private val whereTo: NeoAddress,
  private val etaDriver: EtaDriver,
  private val ghostPartnerApi: GhostPartnerApi,
  val taskId: String
) : MapChoreographer(mapWrapper) {

  companion object {
    // drawable resource ids of the pick and drop markers
    private const val DRAWABLE_PICKUP_MARKER = R.drawable.ic_pickup_marker
    private const val DRAWABLE_DROP_MARKER = R.drawable.ic_drop_marker
  }

  private val disposables = CompositeDisposable()
  override val tag: String = javaClass.name

  override fun setup(data: Parcelable?) {
    mapWrapper.clearMap()
    mapWrapper.setAllGesturesEnabled(false)
    mapWrapper.setMarker(from.location, DRAWABLE_PICKUP_MARKER, "FROM")
    mapWrapper.setMarker(whereTo.location, DRAWABLE_DROP_MARKER, "WHERE_TO")
    mapWrapper.fromLocation = from.location
    mapWrapper.whereToLocation = whereTo.location
    mapWrapper.setupFromText(from.displayLine, etaText(etaInSeconds))
    mapWrapper.setDropText(whereTo.displayLine)
    mapWrapper.zoomToFitLocations(from.location, whereTo.location)
    // Each fresh ETA replaces the label of the pickup.
    disposables.add(
      etaDriver.etas()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ mapWrapper.setupFromText(from.displayLine, etaText(it)) }, { Timber.e(it) })
    )
    showPartnersNearPickup()
  }

  private fun showPartnersNearPickup() {
    val request = GetGhostPartnersRequest(
      CalteriaUtils.generateSessionId(),
      from.toPillionLocation(),
      "",
      GetGhostPartnersRequest.Meta(UserSession.getInstance().cityId.toString()),
      null
    )
    disposables.add(
      ghostPartnerApi.getRunnersNearby(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          response.data.runnerData?.takeIf { it.isNotEmpty() }?.let {
            disposables.add(mapWrapper.animatePartner(it, from.location, null))
          }
        }, { Timber.e(it) })
    )
  }

  /**
   * Whole minutes, rounded up; no ETA, or the driver's "unknown" value, shows the placeholder.
   */
  private fun etaText(etaInSeconds: Long?): String =
    if (etaInSeconds == null || etaInSeconds == Long.MAX_VALUE || etaInSeconds < 0) ETA_NA
    else "${maxOf(1L, (etaInSeconds + 59) / TimeUnit.MINUTES.toSeconds(1))} min"

  override fun clearDisposables() {
    disposables.clear()
  }

  override fun teardown(): Parcelable? {
    disposables.clear()
    mapWrapper.clearGhostRunners()
    mapWrapper.clearMap()
    return null
  }
}
