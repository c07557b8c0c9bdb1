/*
 * A HomeEvent carrying a home screen response with its GPS flag, page number and timestamp; the
 * flag and page stay mutable.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.HomeScreenResponse

data class ApiSuccessEvent(
    val response: HomeScreenResponse,
    var isGpsOn: Boolean,
    var pageNumber: Int,
    val timeStamp: Long,
) : HomeEvent {
    companion object {
        const val API_SUCCESS_STATE = "SUCCESS"
        const val API_FAILURE_STATE = "FAILURE"
    }
}
