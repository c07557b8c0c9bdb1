/*
 * Runs the OTP verification and account registration calls for Paytm and LazyPay through Retrofit,
 * and reports every outcome to a PaymentNavigator as progress, toasts, a success screen or
 * server/unknown error callbacks. Each public call shows progress, enqueues an asynchronous
 * request, and then hides progress first in every callback. The outcome is sent to analytics, and
 * Paytm results are also saved to the UserSession preferences. The navigator must be assigned
 * before any public method runs, because it is read right away and again in every callback.
 */
package payment.deactivated

import com.calteria.user.R
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.network.API
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.LazyPayOtpRequest
import com.calteria.pojo.LazyPayOtpResponse
import com.calteria.pojo.LazyPayRegisterRequest
import com.calteria.pojo.PaytmRegisterResponse
import com.calteria.pojo.PayuOTPRequest
import com.calteria.pojo.PayuOTPResponse
import com.calteria.pojo.PayuRegisterRequest
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GsonProvider
import com.calteria.utils.UserSession
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import logging.CrashlyticsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class PaymentDeactivatedViewModel : ViewModel() {

    val tag = PaymentDeactivatedViewModel::class.java.simpleName
    /**
     * Resolved on first use. On a Paytm success it receives the linked phone number, and after an
     * OTP it also receives the access token.
     */
    val preferences by lazy { UserSession.getInstance() }
    /**
     * Must be set by the owner before any call, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: PaymentNavigator
    /**
     * Serves as both source and landing page in the Paytm analytics calls and in trackPageLoad,
     * whichever vendor is passed.
     */
    val paytmPageLoadEvent = "paytm_deactivated_page_load"
    private val errorLoggingConstants by lazy { ErrorLoggingConstants.getInstance() }
    val paymentInterface by lazy { API.getInstance().paymentApi }
    private val lazypayPageLoadEvent = "lazypay_deactivated_page_load"

    var inProgress = false

    /**
     * A request has three outcomes: a transport failure, an HTTP success whose body is judged by
     * its own code field, or a non-2xx response whose error body is parsed for details.
     */
    fun verifyPaytmOtp(otp: String, phone: String?, extras: Bundle?) {
        val request = PayuOTPRequest()
        request.otp = otp
        request.email = null
        request.phone = phone
        // The OTP itself is masked so it never reaches the logs
        CrashlyticsLogger.infoTagged(tag, "otp is -- - - - - - - -- ${"*".repeat(otp.length)}")
        navigator.showProgress()
        // The request is enqueued, so this method returns at once and all UI updates happen in the
        // callbacks below.
        API.getInstance().paymentApi.paytmOtpVerify(request).enqueue(object :
            Callback<PayuOTPResponse> {
            override fun onFailure(call: Call<PayuOTPResponse>, t: Throwable) {
                navigator.hideProgress()
                // The message names only the exception class, for example "OTP Verification failed
                // : java.net.SocketTimeoutException", and that text is shown to the user.
                val message = "OTP Verification failed : " + t.javaClass.name
                CrashlyticsLogger.debugTagged(tag, message)
                navigator.showToast(message)
                Analytics.trackPaytmVerificationError(
                    errorType = "SystemError",
                    errorSource = errorLoggingConstants.paytmVerificationApi,
                    errorDescription = t.cause?.toString(),
                    processedErrorMessage = t.message,
                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                    sourcePage = paytmPageLoadEvent,
                    landingPage = paytmPageLoadEvent
                )
            }

            override fun onResponse(
                call: Call<PayuOTPResponse>,
                response: Response<PayuOTPResponse>
            ) {
                navigator.hideProgress()
                val otpResponse = response.body()
                // isSuccessful covers HTTP 200–299. A success with no body, such as a 204, falls
                // through to the error-body branch below.
                if (response.isSuccessful && otpResponse != null) {
                    val data = otpResponse.data
                    // The body's code is a string compared with "200" and is separate from the
                    // HTTP status. A 200 response carrying code "401" or null data is handled as a
                    // rejected OTP.
                    if (otpResponse.code == "200" && data != null) {
                        // The number and token are saved before the success screen opens, and that
                        // screen is given the same Paytm number.
                        preferences.paytmNumber = data.payTMPhoneNo
                        preferences.paytmAccessToken = data.access_token
                        navigator.openSuccessScreen(data.payTMPhoneNo)
                    } else {
                        // Marks the OTP field as wrong and hides the keyboard after a rejection.
                        navigator.setOtpFieldState(false)
                        navigator.hideKeyboard()
                        navigator.showToast(otpResponse.error)
                        Analytics.trackPaytmVerificationError(
                            errorType = "SystemError",
                            errorSource = errorLoggingConstants.paytmVerificationApi,
                            httpCode = otpResponse.code,
                            errorDescription = response.message(),
                            apiErrorMessage = otpResponse.error,
                            processedErrorMessage = Response::class.java.simpleName,
                            stacktrace = response.body().toString(),
                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                            sourcePage = paytmPageLoadEvent,
                            landingPage = paytmPageLoadEvent
                        )
                        // Also logs the wrong-OTP page-load event with vendor PAYTM and any funnel
                        // data from extras.
                        trackPageLoad("PAYTM", extras)
                    }
                } else {
                    // These defaults stay in place when there is no error body or it is not valid
                    // JSON. The toast then shows only the prefix, and status and error are null in
                    // analytics.
                    var message = "OTP Verification failed : "
                    var status: String? = null
                    var error: String? = null

                    try {
                        if (response.errorBody() != null) {
                            val gson = GsonProvider.getGson()
                            val authResponse =
                                gson.fromJson(response.errorBody()?.string(), BaseResponse::class.java)
                            error = authResponse?.error
                            message = "OTP Verification failed : " + response.message()
                            status = response.code().toString()
                        }
                    } catch (e: JsonSyntaxException) {
                        CrashlyticsLogger.debugTagged(tag, e.message.toString())
                    }

                    CrashlyticsLogger.debugTagged(tag, message)
                    navigator.showToast(message)
                    Analytics.trackPaytmVerificationError(
                        errorType = "SystemError",
                        errorSource = errorLoggingConstants.paytmVerificationApi,
                        httpCode = status,
                        errorDescription = error,
                        processedErrorMessage = message,
                        stacktrace = response.toString(),
                        errorPresentationType = ErrorPresentationType.TOAST.toString(),
                        sourcePage = paytmPageLoadEvent,
                        landingPage = paytmPageLoadEvent
                    )
                }
            }
        })
    }
    /**
     * The payment method label comes from a string resource through the navigator. On success the
     * stored LazyPay config is marked linked, and the response body is not read.
     */
    fun verifyLazyPayOtp(otp: String, phone: String?, extras: Bundle?) {
        val request = LazyPayOtpRequest()
        request.otp = otp
        request.paymentMethod = navigator.resolveString(R.string.label_pay_lazypay)
        // The OTP itself is masked so it never reaches the logs
        CrashlyticsLogger.infoTagged(tag, "otp is -- - - - - - - -- ${"*".repeat(otp.length)}")

        navigator.showProgress()
        paymentInterface.lazyPayOtpVerify(request).enqueue(object : Callback<LazyPayOtpResponse> {
            override fun onFailure(call: Call<LazyPayOtpResponse>, t: Throwable) {
                navigator.hideProgress()
                // A null throwable message leaves just the prefix. For example, "timeout" becomes
                // "OTP Verification failed : timeout".
                val message = "OTP Verification failed : ${t.message ?: ""}"
                CrashlyticsLogger.debugTagged(tag, t.message ?: "Some API issue $message")
                navigator.showToast(message)
            }

            override fun onResponse(call: Call<LazyPayOtpResponse>, response: Response<LazyPayOtpResponse>) {
                navigator.hideProgress()
                if (response.isSuccessful) {
                    val config = CalteriaUtils.getLazyPayConfig()
                    // The stored config is changed in memory and then written back, so isLinked
                    // persists.
                    config?.let {
                        it.isLinked = true
                        CalteriaUtils.saveLazyPayConfig(it)
                    }
                    // When no config is stored, the wrong-OTP page-load event is logged with
                    // vendor LAZYPAY. The success screen still opens with the caller's phone.
                    if (config == null) {
                        trackPageLoad("LAZYPAY", extras)
                    }
                    navigator.openSuccessScreen(phone)
                } else {
                    // When there is no error body, the only effect of the failure is the hidden
                    // progress.
                    response.errorBody()?.let { errorBody ->
                        try {
                            val gson = GsonProvider.getGson()
                            val error = gson.fromJson(
                                errorBody.string(),
                                ServerErrorResponse::class.java
                            )
                            // A parsed error with a type goes to onServerError with that type and
                            // title. A missing type, or a body that cannot be read, goes to
                            // onUnknownError as "SystemError" with an empty title.
                            val errorType = error?.error?.type
                            if (errorType != null) {
                                val errorExtra = buildErrorExtras(
                                    errorType,
                                    error.error.title,
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayOtpValidationApi,
                                    error.toString()
                                )
                                navigator.onServerError(error, errorExtra)
                            } else {
                                val errorExtra = buildErrorExtras(
                                    "SystemError",
                                    "",
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayOtpValidationApi,
                                    errorBody.toString()
                                )
                                navigator.onUnknownError(errorExtra)
                            }
                        } catch (e: IOException) {
                            // IOException here comes from reading the body. The fallback extras
                            // use the body object's toString, not its content.
                            println(e)
                            val errorExtra = buildErrorExtras(
                                "SystemError",
                                "",
                                response.code().toString(),
                                errorLoggingConstants.lazypayOtpValidationApi,
                                errorBody.toString()
                            )
                            navigator.onUnknownError(errorExtra)
                        }
                    }
                }
            }
        })
    }

    /**
     * Fills AnalyticsExtras positionally with BOTTOM_SHEET presentation and the LazyPay page-load
     * event. errorTitle appears in two positions, fifth and last, and the remaining slots are
     * null.
     */
    private fun buildErrorExtras(
        errorExtra: String,
        errorTitle: String,
        errorCode: String,
        source: String,
        stackTrace: String
    ): AnalyticsExtras {
        return AnalyticsExtras(
            errorExtra,
            source,
            errorCode,
            null,
            errorTitle,
            stackTrace,
            ErrorPresentationType.BOTTOM_SHEET.toString(),
            lazypayPageLoadEvent,
            null,
            null,
            null,
            null,
            null,
            null,
            errorTitle
        )
    }

    /**
     * Builds the funnel analytics map from the payment request and screen data in extras. Every
     * value is null when its source is absent; for example, no "screen" entry gives funnel_id null
     * while the other keys still read from the request.
     */
    fun buildFunnelParams(extras: Bundle): Map<String, Any?> {
        // API 33+ uses the typed getters. Older versions use the untyped getter with a safe cast,
        // so an entry of the wrong type becomes null instead of throwing.
        val upfrontPaymentRequest: UpfrontPaymentRequest? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable(
                "upfront_payment_request", UpfrontPaymentRequest::class.java
            )
            else extras.getParcelable<Parcelable>("upfront_payment_request") as? UpfrontPaymentRequest
        val paymentScreenData: PaymentsWrapperActivity.PaymentScreenData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                extras.getSerializable(
                    "screen",
                    PaymentsWrapperActivity.PaymentScreenData::class.java
                )
            else extras.getSerializable("screen") as? PaymentsWrapperActivity.PaymentScreenData


        val funnelId = paymentScreenData?.payNowTaskData?.funnelId

        val hashMap = mapOf(
            "store_dzid" to upfrontPaymentRequest?.dzid(),
            "city_id" to upfrontPaymentRequest?.cityId(),
            "area_id" to upfrontPaymentRequest?.areaId(),
            "funnel_id" to funnelId
        )

        return hashMap
    }

    /**
     * Logs the wrong-OTP event with the vendor, the amount, the task id and the funnel parameters.
     */
    private fun trackPageLoad(vendor: String?, extras: Bundle?) {
        // getDouble returns 0.0 for a missing key, giving "0.0". With null extras the template
        // produces the string "null", and task_id is null.
        var eventData = mapOf(
            "source_page" to paytmPageLoadEvent,
            "landing_page" to paytmPageLoadEvent,
            "order_amount" to "${extras?.getDouble("amount")}",
            "vendor" to vendor,
            "task_id" to extras?.getString("task_id")
        )

        // Funnel values are turned into strings, so a missing dzid is sent as the text "null", not
        // as an absent value. With null extras no funnel keys are added.
        val localExtrasStrings = buildMap {
            extras?.let {
                val funnels = buildFunnelParams(it)
                putAll(funnels.mapValues { it.value.toString() })
            }
        }

        // Map plus keeps the right-hand value on duplicate keys. The funnel keys do not overlap
        // the base keys.
        eventData = eventData + localExtrasStrings

        Analytics.logWrongOtpErrorViewed(eventData)
    }

    /**
     * Registers the user with LazyPay using the resource label as payment method. The response has
     * no body, so the status code alone decides the result.
     */
    fun registerLazyPay() {
        val request = LazyPayRegisterRequest()
        request.paymentMethod = navigator.resolveString(R.string.label_pay_lazypay)

        navigator.showProgress()
        paymentInterface.lazyPayRegister(request).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                navigator.hideProgress()
                // The resource text and the throwable message are joined with no separator.
                val message = navigator.resolveString(R.string.something_went_wrong) + (t.message ?: "")
                CrashlyticsLogger.debugTagged(tag, t.message ?: "Some API issue $message")
                navigator.showToast(message)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                navigator.hideProgress()
                // Only exactly 200 counts as success. Other 2xx codes, such as 201, go to the
                // error-body branch.
                if (response.code() == 200) {
                    navigator.showToast(navigator.resolveString(R.string.paytm_link_success_message))
                } else {
                    response.errorBody()?.let {
                        try {
                            // A new Gson instance is created here, while the OTP methods use the
                            // one from GsonProvider.
                            val gson = Gson()
                            val error = gson.fromJson(it.string(), ServerErrorResponse::class.java)
                            val errorType = error?.error?.type
                            if (errorType != null) {
                                val errorExtra = buildErrorExtras(
                                    errorType,
                                    error.error.title,
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayRegisterUserApi,
                                    error.toString()
                                )
                                // The error type and title are passed on with extras tagged with
                                // the LazyPay register source.
                                navigator.onServerError(error, errorExtra)
                            } else {
                                val errorExtra = buildErrorExtras(
                                    "SystemError",
                                    "",
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayRegisterUserApi,
                                    it.toString()
                                )
                                navigator.onUnknownError(errorExtra)
                            }
                        } catch (e: IOException) {
                            println(e)
                            val errorExtra = buildErrorExtras(
                                "SystemError",
                                "",
                                response.code().toString(),
                                errorLoggingConstants.lazypayRegisterUserApi,
                                it.toString()
                            )
                            navigator.onUnknownError(errorExtra)
                        }
                    }
                }
            }
        })
    }

    /**
     * On a body code of "200" only the phone is saved and no navigation or toast follows. Any
     * other code shows the body's error text. An HTTP failure or a missing body shows the generic
     * resource message without parsing the error body.
     */
    fun registerPaytm(phone: String?) {
        val request = PayuRegisterRequest()
        request.phone = phone

        navigator.showProgress()
        paymentInterface.paytmRegister(request).enqueue(object : Callback<PaytmRegisterResponse> {
            override fun onFailure(call: Call<PaytmRegisterResponse>, t: Throwable) {
                navigator.hideProgress()
                val message = navigator.resolveString(R.string.something_went_wrong) + (t.message ?: "")
                CrashlyticsLogger.debugTagged(tag, t.message ?: "Some API issue $message")
                navigator.showToast(message)
            }

            override fun onResponse(
                call: Call<PaytmRegisterResponse>,
                response: Response<PaytmRegisterResponse>
            ) {
                navigator.hideProgress()
                val resp = response.body()
                if (response.isSuccessful && resp != null) {
                    if (resp.code == "200") {
                        preferences.paytmNumber = phone
                    } else {
                        CrashlyticsLogger.debugTagged(tag, resp.error ?: "")
                        navigator.showToast(resp.error)
                    }
                } else {
                    navigator.showToast(navigator.resolveString(R.string.something_went_wrong))
                }
            }
        })
    }
}
