/*
 * Checkout effect holding a final-confirmation request; nextAction defaults to null and
 * openPaymentsPage to false, the same fields and defaults as ApiSuccessEvent.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.http.FinalConfirmationRequest
import `in`.calteria.home.action.HomeScreenAction

data class ApiEffect(
    val request: FinalConfirmationRequest,
    val nextAction: HomeScreenAction? = null,
    val openPaymentsPage: Boolean = false,
) : CheckoutEffect
