/*
 * Checkout effect carrying a server error that may be null.
 */
package `in`.calteria.checkout.components

import `in`.calteria.errors.ServerErrorResponse

data class CreateTaskFailedEffect(val serverError: ServerErrorResponse.ServerError?) : CheckoutEffect
