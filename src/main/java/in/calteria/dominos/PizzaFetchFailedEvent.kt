/*
 * Data class event for a failed fetch, holding a nullable ServerError.
 */
package `in`.calteria.dominos

import `in`.calteria.errors.ServerErrorResponse

data class PizzaFetchFailedEvent(val error: ServerErrorResponse.ServerError?) : DominosEvent()
