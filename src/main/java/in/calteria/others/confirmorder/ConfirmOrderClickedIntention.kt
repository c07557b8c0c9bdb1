/*
 * Wraps a single CreateTaskRequest as one ConfirmOrderIntentions event.
 */
package `in`.calteria.others.confirmorder

import `in`.calteria.others.http.CreateTaskRequest

data class ConfirmOrderClickedIntention(
        val createTaskRequest: CreateTaskRequest
) : ConfirmOrderIntentions()
