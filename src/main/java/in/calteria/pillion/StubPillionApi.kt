/*
 * Implements PillionApi with fixed results instead of network calls, and ignores every request
 * argument. getEta and getFinalEtaAndPricing each return Single.just with a hard-coded response
 * built fresh on every call. confirmBooking and isTaskDeleted throw NotImplementedError. Nothing
 * is shared between calls.
 */
package `in`.calteria.pillion

import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingRequest
import `in`.calteria.pillion.bookmyride.http.Invoice
import `in`.calteria.pillion.bookmyride.http.PillionPricingResponse
import `in`.calteria.pillion.network.IsTaskDeletedRequest
import `in`.calteria.pillion.network.IsTaskDeletedResponse
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.network.adapter.PillionPricing
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideRequest
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideResponse
import `in`.calteria.pillion.ridecharges.http.GetEtaRequest
import `in`.calteria.pillion.ridecharges.http.GetEtaResponse
import `in`.calteria.pnd.http.GetPndPricingResponse

import io.reactivex.Single

import kotlin.NotImplementedError

class StubPillionApi : PillionApi {
    /**
     * The error is thrown when the method is called, before any Single exists. The caller gets the
     * exception directly, not through onError.
     */
    override fun confirmBooking(request: PillionConfirmRideRequest): Single<PillionConfirmRideResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getEta(request: GetEtaRequest): Single<GetEtaResponse> {
        // Both the ETA and its refresh TTL are Long.MAX_VALUE in every emitted response.
        return Single.just(GetEtaResponse(GetEtaResponse.GetEtaResponseData(etaInSeconds = Long.MAX_VALUE, etaRefreshTtl = Long.MAX_VALUE)))
    }

    override fun getFinalEtaAndPricing(request: FinalEtaAndPricingRequest): Single<PillionPricingResponse> {
        // The values are positional constructor arguments: fixed task and invoice ids, a total
        // amount of "102" with 19.0, one PillionPricing text, default checkout data, the type
        // strings, and an empty list.
        return Single.just(PillionPricingResponse(
            "taskId",
            "invoiceId",
            Invoice(GetPndPricingResponse.TotalAmount("Price", "102", 19.0), PillionPricing(
                null,
                null,
                "Calteria cash Applied !!!!!",
                null
            )),
            GetPndPricingResponse.CheckoutScreenData(),
            "PILLION",
            "PILLION",
            listOf(),
            etaRefreshTtl = Long.MAX_VALUE,
            initialEtaInSeconds = Long.MAX_VALUE
        ))
    }

    /**
     * Like confirmBooking, this throws at call time rather than returning a failing Single.
     */
    override fun isTaskDeleted(body: IsTaskDeletedRequest): Single<IsTaskDeletedResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }
}
