package `in`.calteria.pillion.network

/**
 * Carries the task to cancel and the reason given for cancelling it (empty when the request is
 * sent before a reason is chosen).
 */
data class PillionRequestCancelRequest(
    val taskId: String,
    val reason: String = ""
)
