package payment.cards

import com.calteria.pojo.CardDetailResponse
import com.calteria.pojo.GetCardDetailRequest

/**
 * Fetches a saved card's full details. onSuccess gets the response (if any), whether the call
 * succeeded, and a message for the failure case; onError gets a call that could not complete.
 */
interface CardDetailsApi {
    fun fetchCardDetails(
        requestData: GetCardDetailRequest,
        onSuccess: (CardDetailResponse?, Boolean, String?) -> Unit,
        onError: (Throwable) -> Unit,
    )
}
