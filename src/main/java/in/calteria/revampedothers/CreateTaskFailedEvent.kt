/*
 * Event for a failed task creation, with the server error when one was parsed.
 */
package `in`.calteria.revampedothers

import `in`.calteria.errors.ServerErrorResponse

data class CreateTaskFailedEvent(
    val serverError: ServerErrorResponse.ServerError? = null
) : OthersEvent
