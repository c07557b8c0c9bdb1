/*
 * Checkout event carrying the same nullable server error type as the failure effect.
 */
package `in`.calteria.checkout.components

import `in`.calteria.errors.ServerErrorResponse

data class CreateTaskFailedEvent(val serverError: ServerErrorResponse.ServerError?) : CheckoutEvent
