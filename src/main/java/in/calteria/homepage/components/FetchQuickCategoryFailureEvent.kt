/*
 * HomeEvent wrapping a ServerError that may be null, so a failure can arrive without error
 * details.
 */
package `in`.calteria.homepage.components

import `in`.calteria.errors.ServerErrorResponse

data class FetchQuickCategoryFailureEvent(val error: ServerErrorResponse.ServerError?) : HomeEvent
