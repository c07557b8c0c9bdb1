/*
 * Holds a task id and a cancellation reason; callers may leave out reason and get its default.
 */
package `in`.calteria.pillion.network

data class PillionConfirmCancelRequest(
    val taskId: String,
    val reason: String = ""
)
