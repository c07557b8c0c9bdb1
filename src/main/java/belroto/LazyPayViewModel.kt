/*
 * A view model that links and unlinks a payment account through enqueued network calls and reports
 * each outcome to a Navigator2. register picks one of two registration requests based on usePaytm.
 * Each request shows progress before it is sent and hides it first in every callback. On success
 * the number read from AppPreferences is saved as paytmNumber and the OTP screen opens with it.
 * Failures become AnalyticsExtras passed to the navigator, or a toast plus a Crashlytics log;
 * navigator is lateinit, so it must be assigned before any request method runs.
 */
package belroto

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.calteria.R
import com.calteria.network.API
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.LazyPayRegisterRequest
import com.calteria.pojo.LazyPayUnlinkRequest
import com.calteria.pojo.PaytmRegisterResponse
import com.calteria.pojo.PayuRegisterRequest
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import logging.CrashlyticsLogger
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LazyPayViewModel : ViewModel() {
    /**
     * Both singletons are fetched on first use, not when the view model is built.
     */
    private val errorLoggingConstants: ErrorLoggingConstants by lazy { ErrorLoggingConstants.getInstance() }
    private val api: API by lazy { API.getInstance() }

    lateinit var navigator: Navigator2
    var usePaytm: Boolean = false
    /**
     * Read once at construction, so a phone number changed in preferences later is not seen by
     * this instance.
     */
    val userPhone: String = AppPreferences.getInstance().phoneNumber
    var source: String = ""
    /**
     * Used as the Crashlytics tag in every failure log below.
     */
    val TAG = LazyPayViewModel::class.java.simpleName

    /**
     * Fills the positional AnalyticsExtras constructor with a fixed bottom-sheet presentation and
     * the current source. The argument order differs from the parameter order: type is passed
     * before status, and error is passed twice, fifth and last.
     */
    private fun createAnalyticsExtras(
        noticeMessage: String,
        error: String,
        status: String,
        type: String,
        crashlyticsMessage: String
    ): AnalyticsExtras {
        return AnalyticsExtras(
            noticeMessage,
            type,
            status,
            null,
            error,
            crashlyticsMessage,
            ErrorPresentationType.BOTTOM_SHEET.toString(),
            source,
            null,
            null,
            null,
            null,
            null,
            null,
            error
        )
    }

    /**
     * Registration is asynchronous, so the analytics event below is logged right after the request
     * is enqueued, before any response arrives, whatever the outcome.
     */
    fun register() {
        if (usePaytm) {
            registerPaytm()
        } else {
            registerLazyPay()
        }

        if (usePaytm) {
            Analytics.logPaytmRegisterInitiated(source)
        }

    }

    fun registerLazyPay() {
        navigator.showProgress()

        // The request carries the lazy_api_id string resource, resolved through the navigator.
        val requestModel = LazyPayRegisterRequest(navigator.getStringById(R.string.lazy_api_id))

        api.paymentApi.lazyPayRegister(requestModel).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                navigator.hideProgress()
                // The body type is Void, so only the HTTP status decides success.
                if (response.isSuccessful) {
                    AppPreferences.getInstance().paytmNumber = userPhone
                    navigator.openOtpScreen(userPhone)
                } else {
                    // The try covers both reading the error body, which can throw IOException, and
                    // parsing it, which can throw JsonSyntaxException. Both fall back to an
                    // unknown error tagged SystemError. If errorBody() is null, no branch runs and
                    // the navigator only hides progress.
                    try {
                        response.errorBody()?.let {
                            val serverError =
                                Gson().fromJson<ServerErrorResponse>(
                                    it.string(),
                                    ServerErrorResponse::class.java
                                )
                            // A structured server error is reported only when its type is present;
                            // any other parse result counts as unknown.
                            if (serverError?.error?.type != null) {
                                // The error type becomes the notice message and the title becomes
                                // the error text; for example, a 422 response yields the status
                                // "422".
                                val extras = createAnalyticsExtras(
                                    serverError.error.type,
                                    serverError.error.title,
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayRegisterUserApi,
                                    serverError.toString()
                                )
                                navigator.onServerError(serverError, extras)
                            } else {
                                // The crashlytics message here is the toString of the body object
                                // itself, not the text that was parsed.
                                val extras = createAnalyticsExtras(
                                    "SystemError",
                                    "",
                                    response.code().toString(),
                                    errorLoggingConstants.lazypayRegisterUserApi,
                                    it.toString()
                                )
                                navigator.onUnknownError(extras)
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        println(e)
                        response.errorBody()?.let {
                            val extras = createAnalyticsExtras(
                                "SystemError",
                                "",
                                response.code().toString(),
                                errorLoggingConstants.lazypayRegisterUserApi,
                                it.toString()
                            )
                            navigator.onUnknownError(extras)
                        }
                    } catch (e: IOException) {
                        println(e)
                        response.errorBody()?.let {
                            val extras = createAnalyticsExtras(
                                "SystemError",
                                "",
                                response.code().toString(),
                                errorLoggingConstants.lazypayRegisterUserApi,
                                it.toString()
                            )
                            navigator.onUnknownError(extras)
                        }
                    }

                }
            }

            // Transport failures, where no HTTP response was received, come here.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                navigator.hideProgress()
                // The throwable's message is appended to the generic text with no separator. When
                // the message is null, only the generic text is shown and Crashlytics gets the
                // fallback string.
                var message = navigator.getStringById(R.string.error_message)
                message += t.message ?: ""

                CrashlyticsLogger.errorTagged(
                    TAG,
                    t.message ?: "Some API issue $message", null
                )

                CalteriaUtils.showMessageToast(message)
            }
        })
    }

    @Suppress("unused")
    fun registerPaytm() {
        // The phone number sent is the one read from preferences at construction.
        val paytmRegisterRequest = PayuRegisterRequest()
        paytmRegisterRequest.setPhone(userPhone)
        navigator.showProgress()

        api.paymentApi.paytmRegister(paytmRegisterRequest).enqueue(
            object : Callback<PaytmRegisterResponse> {
                override fun onFailure(call: Call<PaytmRegisterResponse>, t: Throwable) {
                    navigator.hideProgress()
                    var message = navigator.getStringById(R.string.error_message)
                    // The throwable's class name, not its message, is appended to the toast text
                    // and logged, for example java.net.SocketTimeoutException.
                    val error = t.javaClass.name
                    if (!TextUtils.isEmpty(error)) {
                        message += error

                        CrashlyticsLogger.errorTagged(
                            TAG,
                            error, null
                        )
                    } else {
                        CrashlyticsLogger.errorTagged(
                            TAG,
                            "Some API issue $message", null
                        )
                    }
                    CalteriaUtils.showMessageToast(message)
                }

                override fun onResponse(call: Call<PaytmRegisterResponse>, response: Response<PaytmRegisterResponse>) {
                    navigator.hideProgress()
                    // The body is null for non-2xx responses, so both checks are needed before
                    // reading code.
                    val paytmRegisterResponse = response.body() as PaytmRegisterResponse?
                    if (response.isSuccessful && paytmRegisterResponse != null) {
                        // Success needs both an HTTP 2xx and a code field equal to the string
                        // "200" inside the body.
                        if (paytmRegisterResponse.code == "200") {
                            AppPreferences.getInstance().paytmNumber = userPhone
                            navigator.openOtpScreen(userPhone)
                        } else {
                            // Falls back to the generic message if paytmRegisterResponse.error is null
                            val error = paytmRegisterResponse.error
                                ?: navigator.getStringById(R.string.error_message)
                            CrashlyticsLogger.errorTagged(
                                TAG,
                                error, null
                            )

                            CalteriaUtils.showMessageToast(error)
                        }
                    } else {
                        // Covers non-2xx responses and 2xx responses with no body. The error body
                        // is parsed as BaseResponse and its error text is appended to the generic
                        // message. Parse or read failures are only logged as warnings, and the
                        // toast still shows the generic text.
                        var message: String = navigator.getStringById(R.string.error_message)
                        try {
                            val errorResponse = Gson().fromJson<BaseResponse>(
                                response.errorBody()?.string(),
                                BaseResponse::class.java
                            )
                            message += errorResponse?.error ?: ""
                        } catch (ex: JsonSyntaxException) {
                            CrashlyticsLogger.warnWithThrowable(ex.message!!, ex)
                        } catch (ex: IOException) {
                            CrashlyticsLogger.warnWithThrowable(ex.toString(), ex)
                        }
                        CalteriaUtils.showMessageToast(message)
                    }
                }
            }
        )
    }

    @Suppress("unused")
    fun unlinkLazyPay() {
        // Follows the same progress and failure pattern as registerLazyPay.
        navigator.showProgress()

        val requestModel = LazyPayUnlinkRequest(navigator.getStringById(R.string.lazy_api_id))

        api.paymentApi.lazyPayUnlink(requestModel).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                navigator.hideProgress()
                if (response.isSuccessful) {
                    // The local config is marked unlinked and saved only if one exists.
                    // finishWithSuccess is called either way.
                    val lazyPayConfig = CalteriaUtils.getLazyPayConfig()
                    if (lazyPayConfig != null) {
                        lazyPayConfig.isLinked = false
                        CalteriaUtils.saveLazyPayConfig(lazyPayConfig)
                    }

                    navigator.finishWithSuccess()
                } else {
                    // Non-2xx replies show only the generic message through the navigator, with no
                    // logging.
                    val generalError = navigator.getStringById(R.string.error_message)
                    navigator.showToast(generalError)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                navigator.hideProgress()
                var message = navigator.getStringById(R.string.error_message)
                message += t.message ?: ""
                CrashlyticsLogger.errorTagged(
                    TAG,
                    t.message ?: "Some API issue $message", null
                )
                CalteriaUtils.showMessageToast(message)
            }
        })
    }
}
