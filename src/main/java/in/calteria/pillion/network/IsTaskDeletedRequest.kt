/*
 * Wraps a single non-null task identifier for a request body.
 */
package `in`.calteria.pillion.network

data class IsTaskDeletedRequest(
    val taskId: String
)
