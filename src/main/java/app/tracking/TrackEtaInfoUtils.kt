/*
 * Stores ETA cards only when they are newer than the stored version and logs an analytics event
 * when the predicted delivery time drifts past a configured threshold. handleEtaUpdate does not
 * dispatch anything; it appends a refresh event to the caller's list for the caller to send.
 */
package app.tracking

import app.ordertracking.OrderTrackingApiSource
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import `in`.core.welvozo.logic.ComponentRefreshEvent
import `in`.core.welvozo.logic.RefreshEvent
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import logging.CrashlyticsLogger

object TrackEtaInfoUtils {

  fun logEtaMismatch(trackEtaCard: TrackEtaCard) {
    if (!trackEtaCard.data.isValid) return
    val etaCard = (ConfigPreferences.getEtaCard() ?: return)
    if (!etaCard.isEtaEventLoggingEnabled) return
    val timeNow = System.currentTimeMillis()
    // Example: etaEpochMs is now + 600000 gives delta 600000; tentativeEtaMs 660000 then gives
    // deliveryTime 60000, logged if the threshold is at most 60000.
    val delta = trackEtaCard.data.etaEpochMs!! - timeNow
    val deliveryTime = trackEtaCard.data.tentativeEtaMs!! - delta
    // The absolute value is compared, so early and late drift are treated alike.
    if (Math.abs(deliveryTime) >= etaCard.etaMismatchEventThresholdMs) {
      val params: MutableMap<String, String> = HashMap()
      params["delta_time"] = deliveryTime.toString()
      params["task_id"] = trackEtaCard.data.taskId
      Analytics.logEvent("user_app_diff_time", params)
    }
  }

  /**
   * Save track eta info and add an event to refresh component ui if needed.
   */
  suspend fun handleEtaUpdate(
    trackEtaCard: TrackEtaCard,
    orderTrackingApiSource: OrderTrackingApiSource,
    events: MutableList<RefreshEvent>,
    source: String
  ) {
    val trackEtaCardVersion = orderTrackingApiSource.getTrackEtaCardVersion(trackEtaCard.data.taskId)
    // Equal or older versions are ignored, so a stale card never overwrites the stored one or
    // triggers a refresh.
    if (trackEtaCard.version <= trackEtaCardVersion) {
      return
    }
    CrashlyticsLogger.verboseTagged("TrackEtaInfoUtils", "${source}_VERSION: ${trackEtaCard.version}")
    orderTrackingApiSource.saveTrackEtaCard(trackEtaCard)
    logEtaMismatch(trackEtaCard)
    CrashlyticsLogger.info("Event type: Track eta update, Source: $source $trackEtaCard")
    // Only queued here; the card reaches the screen once the caller dispatches the list.
    events.add(ComponentRefreshEvent(PageType.TRACK_ORDER, trackEtaCard.data.taskId, ComponentType.TRACK_ETA_CARD))
  }
}
