/*
 * Fetches order details for a runner task, stores them through OrderTrackingApiSource, then
 * signals the UI to refresh. The current screenState is read first and the page state is updated
 * next. After that the widgets, sticky widgets, layout version and serialized response are stored
 * along with the earlier screenState. An unsuccessful response or a null body does nothing, and
 * exceptions from the API call reach the caller.
 */
package `in`.calteria.revampedorderdetails.helpers

import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderdetails.api.OrderDetailsApi
import `in`.calteria.revampedorderdetails.room.PageType
import app.ordertracking.OrderTrackingApiSource
import app.tracking.RefreshEventDispatcher
import app.tracking.TrackingJsonMapper

class OrderDetailsApiHelper(
    private val postCheckoutModelsWrapperRepository: OrderTrackingApiSource,
    private val orderDetailsApi: OrderDetailsApi
) {

    suspend fun saveWidgetsAndLayoutData(runnerTaskId: String) {
        val wrapperApiResponse = orderDetailsApi.getOrderDetails(runnerTaskId)
        if (wrapperApiResponse.isSuccessful && wrapperApiResponse.body().isNotNull()) {
            wrapperApiResponse.body()?.let { response ->
                val screenState = postCheckoutModelsWrapperRepository.loadPageState(runnerTaskId, PageType.ORDER_DETAILS)?.screenState
                postCheckoutModelsWrapperRepository.updatePageState(runnerTaskId, PageType.ORDER_DETAILS)
                val widgets: List<HomeScreenWidget> = response.widgets
                val stickyWidgets = response.stickyWidgets
                val layoutVersion = response.layoutVersion
                val rawJson: String = TrackingJsonMapper.instance.serializeOrderDetailResponse(response)
                postCheckoutModelsWrapperRepository.refreshPillionWidgets(widgets, stickyWidgets, null, layoutVersion, rawJson, screenState, runnerTaskId, "ORDER_DETAILS")
                // Dispatched only after refreshPillionWidgets returns, so listeners refresh after
                // the new widgets have been handed over.
                RefreshEventDispatcher.dispatchRefreshUi(runnerTaskId, PageType.ORDER_DETAILS)
            }
        }
    }
}
