/*
 * Shows a dismissible clear-cart bottom sheet through ErrorHandler. It wraps the caller's message
 * in a CLEAR_CART server error and logs matching analytics extras.
 */
package `in`.calteria.globalCart

import com.calteria.user.R
import android.content.Context
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse

class GlobalCartBottomSheetHelper {

    fun showGlobalCart(
        context: Context,
        positiveAction: ActionButton,
        negativeAction: ActionButton,
        resetAction: (() -> Unit)?,
        screenName: String?,
        errorMessage: String,
        pageId: String
    ) {
        val errorTitle = "Clear cart?"
        // The title is always "Clear cart?" and only the body text varies. The code is the same
        // CLEAR_CART value used as the analytics errorType below.
        val errorModel = ServerErrorResponse.ServerError(
            "CLEAR_CART",
            errorTitle,
            errorMessage,
            null
        )
        // additionalInfo holds the raw message text. errorMessage holds the string form of the
        // whole error model. The second positional argument is left empty.
        val analyticsExtras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            "",
            additionalInfo = errorMessage,
            errorMessage = errorModel.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = screenName,
            landingPage = pageId
        )
        // When the sheet is dismissed, resetAction runs if one was given. A null resetAction makes
        // dismissal do nothing extra here.
        ErrorHandler.showBottomSheetError(
            context,
            errorModel,
            positiveAction,
            negativeAction,
            imageRes = R.drawable.no_internet,
            dismissible = true,
            extras = analyticsExtras,
            dismissAction = {
                resetAction?.invoke()
            }
        )
    }
}
