package payment.deactivated

import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ServerErrorResponse

/**
 * The OTP screen the Paytm/LazyPay verification runs on: progress, messages, errors, the OTP
 * field's state and the success screen.
 */
interface PaymentNavigator {
    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)

    fun resolveString(id: Int): String

    fun hideKeyboard()

    fun setOtpFieldState(highlight: Boolean)

    fun openSuccessScreen(phone: String?)

    fun onServerError(serverErrorResponse: ServerErrorResponse, analyticsExtras: AnalyticsExtras)

    fun onUnknownError(analyticsExtras: AnalyticsExtras)
}
