/*
 * Calls the confirm-items endpoint for one order, then saves and inserts the returned widget
 * through OrderTrackingApiSource. When insertion yields data, it dispatches a live page-state
 * refresh. The outcome is returned rather than thrown: null means success, and a Throwable
 * describes a failure.
 */
package `in`.calteria.revampedtasktracking.helper

import app.ordertracking.OrderTrackingApiSource

import app.tracking.RefreshEventDispatcher

import `in`.calteria.revampedtasktracking.data.api.ConfirmItemsApi
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemsResponse

import retrofit2.Response

class ConfirmItemsApiHelper(
  private val confirmItemsApi: ConfirmItemsApi,
  private val postCheckoutModelsWrapperRepository: OrderTrackingApiSource
) {

  suspend fun confirmItems(orderId: String): Throwable? {
    val response: Response<ConfirmItemsResponse> =
      confirmItemsApi.confirmItemsDynamicUrl(orderId)
    // A failed response or an empty body yields a Throwable whose message is the error body text,
    // which may be null.
    if (!response.isSuccessful || response.body() == null) return Throwable(response.errorBody()?.string())
    // A successful body without a widget also fails. Retrofit gives no error body on success, so
    // that message is null.
    val widget = response.body()!!.data.widget
      ?: return Throwable(response.errorBody()?.string())
    // saveWidget runs before insertWidget. The refresh is dispatched only when insertWidget
    // returns non-null.
    postCheckoutModelsWrapperRepository.saveWidget(widget)
    val data = postCheckoutModelsWrapperRepository.insertWidget(widget)
    data?.let {
      RefreshEventDispatcher.dispatchLivePageStates(it)
    }
    return null
  }
}
