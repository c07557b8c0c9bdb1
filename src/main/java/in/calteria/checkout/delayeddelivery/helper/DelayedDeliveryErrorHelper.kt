/*
 * Shows a contextual error, with a retry action, for the delivery slots bottom sheet. A parsed
 * server error is shown with its own details and a Retry button. Any other error falls back to the
 * generic unknown-error view. Both paths log the same analytics extras.
 */
package `in`.calteria.checkout.delayeddelivery.helper

import android.view.View
import android.view.ViewGroup
import com.calteria.utils.ConstantProvider
import `in`.calteria.base.ApiException
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.dortarix.hypersdk.R

class DelayedDeliveryErrorHelper(private val rootView: View) {

    fun showError(e: Throwable?, action: () -> Unit) {
        // Only an ApiException is parsed, so any other throwable, or null, leaves serverError null
        // and takes the unknown-error branch.
        val serverError = when (e) {
            is ApiException -> ErrorHandler.tryParse(e)
            else -> null
        }
        val errorType = serverError?.type

        val disabledSections = ErrorLoggingConstants
            .getInstance(ConstantProvider.getInstance())
            .delayedDeliverySlotApi
        // Prefers the server subtitle, then the throwable message, and both can be null, so
        // errorMessage may be null.
        val title = serverError?.subtitle ?: e?.message
        val analyticsExtras = AnalyticsExtras(
            errorType = errorType, errorSourceApi = disabledSections,
            errorMessage = title,
            additionalInfo = e.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(), httpCode = null,
            landingPage = "DeliverySlotsBottomSheet"
        )
        if (serverError != null) {
            // rootView must be a ViewGroup that holds the loader and error layouts, or the cast
            // throws.
            ErrorHandler.showContextualError(
                rootView as ViewGroup, R.id.loader_view, R.id.error_layout, serverError,
                ActionButton(rootView.resources.getString(R.string.retry), action), null,
                extras = analyticsExtras
            )
        } else {
            ErrorHandler.showUnknownContextualError(
                rootView as ViewGroup, R.id.loader_view, R.id.error_layout, analyticsExtras,
                action
            )
        }
    }
}
