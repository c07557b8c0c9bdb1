/*
 * Event for a failed pricing call, optionally carrying the server's error.
 */
package `in`.calteria.revampedothers

import `in`.calteria.errors.ServerErrorResponse

data class GetPricingFailedEvent(val serverError: ServerErrorResponse.ServerError? = null) : OthersEvent
