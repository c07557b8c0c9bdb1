/*
 * Fetches delivery slot timings by packing two optional strings into a GetSlotsRequest and running
 * the API call through the inherited getResult.
 */
package `in`.calteria.checkout.delayeddelivery.repository

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.checkout.delayeddelivery.api.DeliverySlotsApi
import `in`.calteria.checkout.delayeddelivery.model.DiscountedDeliverySlotsResponse
import `in`.calteria.checkout.delayeddelivery.model.GetSlotsRequest

class DeliverySlotRepository(
    private val deliverySlotsApi: DeliverySlotsApi
) : BaseApiSource() {
    suspend fun fetchTimings(
        requestPayload: String?,
        etaText: String?
    ): Result<DiscountedDeliverySlotsResponse> {
        // Both nullable arguments go into the request unchanged and in this order; the result is
        // whatever getResult makes of the call.
        return getResult {
            deliverySlotsApi.fetchTimings(
                GetSlotsRequest(
                    requestPayload,
                    etaText,
                )
            )
        }
    }
}
