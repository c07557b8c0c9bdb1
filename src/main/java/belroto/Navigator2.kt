package belroto

import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ServerErrorResponse

/**
 * The screen the LazyPay/Paytm registration runs on: progress, messages, errors, the OTP step
 * after registering, and the close after a successful unlink.
 */
interface Navigator2 {
    fun showProgress()

    fun hideProgress()

    fun showToast(message: String)

    fun getStringById(id: Int): String

    fun openOtpScreen(phone: String)

    fun onServerError(it: ServerErrorResponse, analyticsExtras: AnalyticsExtras)

    fun onUnknownError(it: AnalyticsExtras)

    fun finishWithSuccess()
}
