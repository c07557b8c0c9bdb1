/*
 * Event for a failed form fetch, optionally carrying the server's error.
 */
package `in`.calteria.revampedothers

import `in`.calteria.errors.ServerErrorResponse

data class FormFetchFailedEvent(val serverError: ServerErrorResponse.ServerError? = null) : OthersEvent
