/*
 * Holds a preferred-store request's query, location, task id and user id, each nullable.
 */
package `in`.calteria.home.http

import com.calteria.pojo.Location

data class PreferredStoreRequest(
    val query: String?,
    val location: Location?,
    val taskId: String?,
    val userId: String?
)
