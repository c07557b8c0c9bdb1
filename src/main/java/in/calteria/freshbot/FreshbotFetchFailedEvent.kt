/*
 * Event reporting a failed support-page fetch, with a server error that may be null.
 */
package `in`.calteria.freshbot

import `in`.calteria.errors.ServerErrorResponse

data class FreshbotFetchFailedEvent(val serverError: ServerErrorResponse.ServerError?) : FreshbotEvent()
