/*
 * Home event for a failed API call, where the server error may be null and isFirstPage defaults to
 * true.
 */
package `in`.calteria.homepage.components

import `in`.calteria.errors.ServerErrorResponse

data class ApiFailureEvent(
    val error: ServerErrorResponse.ServerError?,
    val errorData :HomeErrorData,
    val isFirstPage: Boolean = true
) : HomeEvent
