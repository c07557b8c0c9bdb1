package `in`.calteria.pillion.network

/**
 * Carries the task to cancel and the reason given for cancelling it.
 */
data class PillionRequestCancelRequest(
    val taskId: String,
    val reason: String
)
