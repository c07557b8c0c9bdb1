/*
 * Data class carrying one required, non-null taskId string, which the Kotshi adapter reads and
 * writes.
 */
package `in`.calteria.pillion.base.http

data class SosClickedRequest( val taskId: String,)
