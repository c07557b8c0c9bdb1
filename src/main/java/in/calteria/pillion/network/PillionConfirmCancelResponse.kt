/*
 * Holds a response code, optional task data and an optional error; every field may be null.
 */
package `in`.calteria.pillion.network

data class PillionConfirmCancelResponse(
    val code: String?,
    val data: Data?,
    val error: String? = null
) {
    data class Data(
        val taskId: String?,
        val status: String?
    )
}
