/*
 * Home effect carrying the server error, possibly null, from a failed call.
 */
package `in`.calteria.homepage.components

import `in`.calteria.errors.ServerErrorResponse

data class QuickCategoryFailureApiEffect(
  val error: ServerErrorResponse.ServerError?
) : HomeEffect
