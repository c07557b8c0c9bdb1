/*
 * Contract for turning an HttpException into a server error where possible, then showing it as a
 * known error with an optional action button or as an unknown one with a retry callback.
 */
package `in`.calteria.store.storeCategoryV3.interfaces

import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ServerErrorResponse
import retrofit2.HttpException

interface ISubCategoryErrorHandler {
    fun httpParser(exception: HttpException): ServerErrorResponse.ServerError?
    fun showKnownError(serverError: ServerErrorResponse.ServerError, actionButton: ActionButton?)
    fun showUnknownError(
        exception: Throwable?,
        serverError: ServerErrorResponse.ServerError?,
        event: String? = null,
        retryAction: () -> Unit
    )
}
