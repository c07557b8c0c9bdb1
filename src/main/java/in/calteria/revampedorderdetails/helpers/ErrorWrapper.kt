/*
 * Shows a full-screen error for a failed request through ErrorHandler, picking one of two
 * displays. showNetworkError is the public entry. An HttpException or ApiException is parsed into
 * a server error, which goes to the contextual sheet with a retry button. Any other throwable, a
 * null one, or one that fails to parse goes to the unknown-error sheet instead. Both displays
 * build their analytics through getAnalyticsExtra, tagged FULLSCREEN with the page id as landing
 * page, and in both the caller's callback is the retry action.
 */
package `in`.calteria.revampedorderdetails.helpers

import com.calteria.user.R
import android.content.Context
import android.view.ViewGroup
import `in`.calteria.base.ApiException
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import retrofit2.HttpException

object ErrorWrapper {

    /**
     * Builds a button with the shared error action text whose action calls function. "NoNetwork"
     * and every other type give identical buttons, so the error type does not change the result.
     */
    private fun getActionButton(
        context: Context,
        e: ServerErrorResponse.ServerError,
        function: () -> Unit
    ): ActionButton {
        var actionButton = when (e.type) {
            "NoNetwork" ->
                ActionButton(text = context.getString(R.string.error_action_button_text), action = { function() })
            else ->
                ActionButton(text = context.getString(R.string.error_action_button_text), action = { function() })
        }
        return actionButton
    }

    /**
     * Also sends the server error's title to analytics as the error title and its toString() text
     * as the additional info.
     */
    private fun showErrorSheet(
        rootViewGroup: ViewGroup,
        e: ServerErrorResponse.ServerError,
        actionButton: ActionButton,
        subRedirectionPath: String,
        themeResId: Int,
        errorLayoutRes: Int,
        errorFallbackImg:String?,
        errorMessageToBeShown:String?
    ) {
        // The fallback image goes only into the analytics extras; the handler itself gets none. A
        // server error with no type is reported as "SystemError".
        ErrorHandler.showContextualError(
            rootViewGroup = rootViewGroup,
            layoutRes = errorLayoutRes,
            styleRes = themeResId,
            serverError = e,
            actionButton = actionButton,
            extras = getAnalyticsExtra(
                e.type ?: "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                errorFallbackImg,
                e.title,
                e.toString(),
                subRedirectionPath,
                errorMessageToBeShown
            )
        ).showError()
    }

    /**
     * Used when no server error is available, so the analytics carry no error title. The callback
     * goes to ErrorHandler as a trailing lambda rather than inside an ActionButton.
     */
    private fun showUnknownError(
        rootViewGroup: ViewGroup,
        subRedirectionPath: String,
        themeResId: Int,
        errorLayoutRes: Int,
        errorFallbackImage:String?,
        errorMessageToBeShown: String?,
        callback: () -> Unit
    ) {
        // Anonymous object whose enclosing method name is reported in the analytics extras
        val e = object {}
        ErrorHandler.showUnknownContextualError(
            rootViewGroup = rootViewGroup,
            layoutRes = errorLayoutRes,
            styleRes = themeResId,
            extras = getAnalyticsExtra(
                "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                errorFallbackImage,
                helpEnglishText = e.javaClass.enclosingMethod?.name,
                screenRedirectionPath = subRedirectionPath,
                errorMessageToBeShown= errorMessageToBeShown
            )
        ) { callback() }.showError()
    }

    fun showNetworkError(
        rootViewGroup: ViewGroup,
        e: Throwable?,
        pageId: String,
        themeResId: Int,
        errorLayoutRes: Int,
        errorFallbackImage: String?,
        errorMessageToBeShown: String? = null,
        callback: () -> Unit,
    ) {
        // A null e matches neither type check and reaches the else branch. For an ApiException the
        // parse result itself is passed as the server error, while for an HttpException its error
        // field is used.
        when (e) {
            is HttpException -> {
                // apply returns its receiver, so the ?: fallback runs only when tryParse or its
                // error field yields null. It never runs after an error sheet has been shown.
                ErrorHandler.tryParse(e)?.error?.apply {
                    showErrorSheet(
                        rootViewGroup,
                        e = this,
                        getActionButton(rootViewGroup.context, this, callback),
                        pageId,
                        themeResId,
                        errorLayoutRes,
                        errorFallbackImage,
                        errorMessageToBeShown
                    )
                } ?: showUnknownError(
                    rootViewGroup,
                    pageId,
                    themeResId,
                    errorLayoutRes,
                    errorFallbackImage,
                    errorMessageToBeShown,
                    callback
                )
            }
            is ApiException -> {
                // As in the HTTP branch, a null parse result shows the generic error sheet.
                ErrorHandler.tryParse(e)?.apply {
                    showErrorSheet(
                        rootViewGroup,
                        e = this,
                        getActionButton(rootViewGroup.context, this, callback),
                        pageId,
                        themeResId,
                        errorLayoutRes,
                        errorFallbackImage,
                        errorMessageToBeShown
                    )
                } ?: showUnknownError(
                    rootViewGroup,
                    pageId,
                    themeResId,
                    errorLayoutRes,
                    errorFallbackImage,
                    errorMessageToBeShown,
                    callback
                )
            }
            else -> {
                showUnknownError(
                    rootViewGroup,
                    pageId,
                    themeResId,
                    errorLayoutRes,
                    errorFallbackImage,
                    errorMessageToBeShown,
                    callback
                )
            }
        }
    }

    /**
     * Maps onto AnalyticsExtras field by field: helpCode becomes errorTitle and helpEnglishText
     * becomes additionalInfo. The extras map exists only when a fallback image is given. For
     * example, "img.png" gives a one-entry map under "error_fallback_image", while null gives null
     * rather than an empty map.
     */
    private fun getAnalyticsExtra(
        errorType: String,
        errorPresentation: String,
        errorFallbackImage: String?,
        helpCode: String? = null,
        helpEnglishText: String? = null,
        screenRedirectionPath: String,
        errorMessageToBeShown: String?,
    ): AnalyticsExtras {
        return AnalyticsExtras(
            errorType = errorType,
            errorPresentationType = errorPresentation,
            extras = errorFallbackImage?.let { mapOf("error_fallback_image" to it) },
            errorTitle = helpCode,
            additionalInfo = helpEnglishText,
            landingPage = screenRedirectionPath,
            errorMessage = errorMessageToBeShown
        )
    }
}
