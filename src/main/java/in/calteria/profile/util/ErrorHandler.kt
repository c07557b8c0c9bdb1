package `in`.calteria.profile.util

import android.view.ViewGroup
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse

/**
 * Fills AnalyticsExtras for the profile screens before handing off to the shared errors
 * ErrorHandler.
 */
class ErrorHandler {

    /**
     * For server errors: the analytics category, value, code and URL come from the error itself,
     * and its title becomes the message.
     */
    fun showKnownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, error: ServerErrorResponse.ServerError,source:String,landingPage:String, actionButton: ActionButton) {
        `in`.calteria.errors.ErrorHandler.showContextualError(rootViewGroup, primaryId, secondaryId, error, primaryClick = actionButton,
            analyticsExtras = error.run {
                AnalyticsExtras(
                    errorCategory = type,
                    errorValue = httpErrorMessage,
                    httpErrorCode = httpCode.toString(),
                    errorReason = failedUrl,
                    flow = source,
                    pageName = landingPage,
                    errorMessage = title,
                    errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
                )
            }
        )
    }

    /**
     * Used when only a throwable is at hand; the category is fixed to SystemError and the failing
     * URL is passed in.
     */
    fun showUnknownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, exception: Throwable?, source: String,landingPage: String,failedUrl:String, action: () -> Unit) {
        `in`.calteria.errors.ErrorHandler.showUnknownContextualError(
            rootViewGroup, primaryId, secondaryId, analyticsExtras = AnalyticsExtras(
                errorCategory = "SystemError",
                errorValue = exception?.message,
                errorReason = failedUrl,
                flow = source,
                pageName = landingPage,
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
            ), primaryClick = action
        )
    }

    /**
     * serverError may be null; httpErrorCode is then the string "null", because toString runs on
     * the nullable result.
     */
    fun showUnknownError(rootViewGroup: ViewGroup, primaryId: Int, secondaryId: Int, serverError: ServerErrorResponse.ServerError?, source: String,landingPage: String, action: () -> Unit) {
        `in`.calteria.errors.ErrorHandler.showUnknownContextualError(
            rootViewGroup, primaryId, secondaryId, analyticsExtras = AnalyticsExtras(
                errorCategory = "SystemError",
                errorReason = serverError?.failedUrl,
                errorValue = serverError?.httpErrorMessage,
                httpErrorCode = serverError?.httpCode.toString(),
                flow = source,
                pageName = landingPage,
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString()
            ), primaryClick = action
        )
    }
}
