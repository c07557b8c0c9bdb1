/*
 * Wraps the shared errors ErrorHandler to show a full-screen contextual error inside a given root
 * view and attach analytics extras. Known server errors pass their type, message, code, URL and
 * title into the extras. Unknown errors are tagged "SystemError" and are built either from a
 * throwable plus a failed URL or from an optional server error. An action callback is passed
 * through unchanged.
 */
package `in`.calteria.profile.util

import android.view.ViewGroup
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse

class ErrorHandler {

    /**
     * The analytics errorMessage comes from the error's title, httpCode is sent as text, and
     * actionButton is forwarded as given.
     */
    fun showKnownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, error: ServerErrorResponse.ServerError,source:String,landingPage:String, actionButton: ActionButton) {
        `in`.calteria.errors.ErrorHandler.showContextualError(rootViewGroup, primaryId, secondaryId, error, actionButton = actionButton,
            extras = error.run {
                AnalyticsExtras(
                    errorType = type,
                    underlyingError = httpErrorMessage,
                    httpCode = httpCode.toString(),
                    errorSourceApi = failedUrl,
                    source = source,
                    landingPage = landingPage,
                    errorMessage = title,
                    errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
                )
            }
        )
    }

    /**
     * For failures where only a throwable is known: its message becomes underlyingError, a null
     * exception leaves it null, and no httpCode is sent.
     */
    fun showUnknownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, exception: Throwable?, source: String,landingPage: String,failedUrl:String, action: () -> Unit) {
        `in`.calteria.errors.ErrorHandler.showUnknownContextualError(
            rootViewGroup, primaryId, secondaryId, extras = AnalyticsExtras(
                errorType = "SystemError",
                underlyingError = exception?.message,
                errorSourceApi = failedUrl,
                source = source,
                landingPage = landingPage,
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
            ), action = action
        )
    }

    /**
     * Server-error variant: each extra is read from serverError through safe calls, so a null
     * serverError gives a null URL and a null message.
     */
    fun showUnknownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, serverError: ServerErrorResponse.ServerError?, source: String,landingPage: String, action: () -> Unit) {
        `in`.calteria.errors.ErrorHandler.showUnknownContextualError(
            rootViewGroup, primaryId, secondaryId, extras = AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = serverError?.failedUrl,
                underlyingError = serverError?.httpErrorMessage,
                httpCode = serverError?.httpCode.toString(),
                source = source,
                landingPage = landingPage,
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
            ), action = action
        )
    }
}
