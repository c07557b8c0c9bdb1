/*
 * Checkout event holding a final-confirmation response, with the same optional nextAction (null by
 * default) and openPaymentsPage (false by default) as ApiEffect.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.home.action.HomeScreenAction

data class ApiSuccessEvent(
    val response: FinalConfirmationResponse,
    val nextAction: HomeScreenAction? = null,
    val openPaymentsPage: Boolean = false,
) : CheckoutEvent
