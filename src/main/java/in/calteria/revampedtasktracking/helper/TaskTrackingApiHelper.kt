/*
 * Fetches a task's track-order response, stores it through the order tracking source, then asks
 * the UI to refresh. The saved screen state is read before the page state is updated, and is then
 * passed to refreshPillionWidgets together with the serialized response. Track info and the ETA
 * card follow the same rule: a strictly newer version overwrites the stored copy, and an absent
 * one deletes it. After the widgets are stored, HOME_TRACK_ORDER components are loaded and refresh
 * events go to home, the track-order page and its two components.
 */
package `in`.calteria.revampedtasktracking.helper

import app.ordertracking.OrderTrackingApiSource
import app.tracking.RefreshEventDispatcher
import app.tracking.TrackEtaInfoUtils
import app.tracking.TrackingJsonMapper
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.data.api.TaskTrackingAPI
import logging.CrashlyticsLogger

class TaskTrackingApiHelper(
  private val postCheckoutModelsWrapperRepository: OrderTrackingApiSource,
  private val taskTrackingAPI: TaskTrackingAPI
) {
  suspend fun saveWidgetsAndLayoutData(orderId: String) {
    val trackOrderApiResponse = taskTrackingAPI.fetchTrackOrderData(taskId = orderId)
    // A failed call or an empty body only logs and returns, leaving all stored data untouched.
    if (trackOrderApiResponse.isSuccessful.not() || trackOrderApiResponse.body() == null) {
      CrashlyticsLogger.error("Error in track order api ${trackOrderApiResponse.message()}")
      return
    }
    val trackOrderData = trackOrderApiResponse.body()!!
    // This is read before updatePageState so that the earlier screen state is still available to
    // pass to refreshPillionWidgets.
    val livePageState = postCheckoutModelsWrapperRepository.loadPageState(orderId = orderId, pageType = PageType.TRACK_ORDER)
    val screenState = livePageState?.screenState
    postCheckoutModelsWrapperRepository.updatePageState(orderId = orderId, pageType = PageType.TRACK_ORDER)
    trackOrderData.trackInfo?.let {
      val trackInfoVersion = postCheckoutModelsWrapperRepository.getTrackInfoVersion(orderId)
      // Equal versions are skipped: with 3 stored, an incoming 3 writes nothing, while an incoming
      // 4 overwrites.
      if (it.version > trackInfoVersion) {
        postCheckoutModelsWrapperRepository.updateTrackInfo(it)
      }
    } ?: postCheckoutModelsWrapperRepository.deleteTrackInfo(orderId)
    trackOrderData.trackEtaCard?.let {
      val trackEtaCardVersion = postCheckoutModelsWrapperRepository.getTrackEtaCardVersion(orderId)
      if (it.version > trackEtaCardVersion) {
        postCheckoutModelsWrapperRepository.updateTrackEtaCard(it)
        // Mismatch logging runs only for cards that were actually written.
        TrackEtaInfoUtils.logEtaMismatch(it)
      }
    } ?: postCheckoutModelsWrapperRepository.deleteTrackEtaCard(orderId)
    CrashlyticsLogger.debug("REFRESH TRACK ORDER: TRACK INFO UPDATED ${trackOrderData.trackInfo}")
    // Same argument order as OrderDetailsApiHelper: widgets, two further widget lists, layout
    // version, the raw response, the earlier screen state, then the task id and page type.
    postCheckoutModelsWrapperRepository.refreshPillionWidgets(
      trackOrderData.widgets, null,
      null, trackOrderData.layoutVersion,
      TrackingJsonMapper.instance.serializeTaskTrackingResponse(
        response = trackOrderData
      ), screenState,
      orderId, PageType.TRACK_ORDER.name,
    )
    postCheckoutModelsWrapperRepository.loadComponents("HOME_TRACK_ORDER", orderId)
    val refreshEventDispatcher = RefreshEventDispatcher
    refreshEventDispatcher.dispatchRefreshUi("HOME", PageType.HOME)
    refreshEventDispatcher.dispatchRefreshUi(identifier = orderId, pageType = PageType.TRACK_ORDER)
    refreshEventDispatcher.dispatchComponentRefresh(
      identifier = orderId,
      pageType = PageType.TRACK_ORDER,
      componentType = ComponentType.TRACK_INFO
    )
    refreshEventDispatcher.dispatchComponentRefresh(
      identifier = orderId,
      pageType = PageType.TRACK_ORDER,
      componentType = ComponentType.TRACK_ETA_CARD
    )
  }
}
