/*
 * Signs a user in by phone number: it asks the server to start a verification session, then
 * confirms it either with a typed code or by polling while the server verifies a phone call. On
 * success it writes the returned token and user fields into the UserSession singleton before
 * passing the response to the caller's saveDataAndLoadHome. sendMobileNumberToServerForOTP must
 * run first, because it stores the session id that both verification paths read back. All requests
 * are queued through Retrofit and report only through the lambdas passed in, most of them guarded
 * by isInForeground. The call path's polling CountDownTimer lives in a shared field, so a
 * successful code entry also stops that polling.
 */
package `in`.calteria.deferredregistration

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import analytics2.AnalyticsTracker
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.OTPAuthPojo
import com.calteria.pojo.Register
import com.calteria.pojo.RegisterUserResponse
import com.calteria.user.R
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.fragments.ErrorListener
import com.calteria.useronboarding.model.ErrorData
import com.calteria.utils.AppInfoHelper
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.DialogUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GsonProvider
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import `in`.calteria.auth.model.AuthVerificationResponse
import logging.AppLogger
import logging.CrashlyticsLogger
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * loginFlow is used only to choose the analytics event name for the number request, while
 * userMobileNumber goes into every request this class builds.
 */
class AuthUtils(loginFlow: String, private val userMobileNumber: String) {

    /**
     * Sent as the page-event argument of the call-initiate, call-verify and code-authenticate
     * requests. The number-entry request uses getLoadEvent instead.
     */
    private val PAGE_LOAD_EVENT = "onb_otp_page_load"
    /**
     * True only when loginFlow equals ON_BOARDING_LOGIN. Any other flow value tags the number
     * request as the bottom-sheet variant.
     */
    private val isFullScreenLogin = loginFlow == OnBoardingActivity.ON_BOARDING_LOGIN
    /**
     * Becomes true once a code has been submitted and is reported as triedWithOtp in the callMe
     * event of any later call request.
     */
    private var isTriedWithPin = false
    /**
     * Shared by both verification paths. A verified call or an accepted code cancels it so no
     * further polls go out.
     */
    private var timer: CountDownTimer? = null
    /**
     * Counts only the ticks that run while in the foreground, so time spent in the background does
     * not use up the polling budget.
     */
    private var currentCount: Int = 0
    /**
     * Read as a start timestamp in server-clock milliseconds. It is not assigned in this class.
     */
    internal var time: Long = 0

    private fun getLoadEvent() = if (isFullScreenLogin)
        "onb_mobile_enter_page_load"
    else
        "LoginViaBottomSheet"

    /**
     * Bundles a code with the phone number and fresh register data. The call-polling path passes
     * an empty string as the code.
     */
    private fun getOtpData(otp: String?): OTPAuthPojo {
        val otpAuthPojo = OTPAuthPojo()
        otpAuthPojo.otp = otp
        otpAuthPojo.phone = userMobileNumber
        otpAuthPojo.register = getRegisterData()
        return otpAuthPojo
    }

    /**
     * Rebuilds the register data on every call, so the location and install id reflect the moment
     * of the request.
     */
    private fun getRegisterData(): Register {
        val registerData = Register()
        val appsFlyerUId: String =
            AnalyticsTracker.getAppsFlyerUid(ChatApplication.getInstance())
        registerData.setAppsFlyerIdentifier(appsFlyerUId)

        val lastKnownLatLng: LatLng = UserSession.getInstance().lastKnownLatLng
        val latitude = lastKnownLatLng.latitude
        // Location is attached only when both coordinates are non-zero. For example, (12.9, 0.0)
        // or (0.0, 77.5) send no location at all.
        if (latitude != 0.0) {
            val longitude: Double = lastKnownLatLng.longitude
            if (longitude != 0.0) {
                val locationData = Register.AuthLocationData(latitude, longitude)
                registerData.location = locationData
            }
        }
        return registerData
    }

    /**
     * Logs how long the user took to enter the code, as server time minus time. With time = 1000
     * and server time 31000, the duration is 30000 ms. A failure to build the JSON is only
     * printed, so it never blocks code submission.
     */
    private fun mixPanelEventing() {
        val duration: Long = CalteriaUtils.getServerTimeMillis() - time
        AnalyticsTracker.logSimpleEvent("numManualOtp")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("duration", duration)
            CalteriaUtils.logEventWithTimestamp("timeForEnteringOtp", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one poll asking whether the server has verified the call, using the same session id as
     * the initiating request. Network failures and non-2xx responses report
     * callMeInProgress(false), but the timer keeps running, so later ticks poll again.
     */
    private fun otpCallVerification(
        otpAuthPojo: OTPAuthPojo,
        isInForeground: () -> Boolean,
        callMeInProgress: (Boolean) -> Unit,
        saveDataAndLoadHome: (AuthVerificationResponse) -> Unit,
        sessionId: String?,
    ) {
        API.getInstanceWithContext(ChatApplication.getInstance()).registerUserNoTokenApi
            .OTPVerificationCallVerification(otpAuthPojo, PAGE_LOAD_EVENT, sessionId)
            .enqueue(object : Callback<AuthVerificationResponse> {
                override fun onFailure(call: Call<AuthVerificationResponse>, t: Throwable) {
                    if (isInForeground()) {
                        callMeInProgress(false)
                    }
                }

                override fun onResponse(
                    call: Call<AuthVerificationResponse>,
                    response: Response<AuthVerificationResponse>,
                ) {
                    if (response.isSuccessful) {
                        val authVerificationResponse = response.body()
                        if (authVerificationResponse != null) {
                            if (isInForeground()) {
                                val status = authVerificationResponse.status
                                // Only a "verified" status, compared case-insensitively, finishes
                                // sign-in. Any other status, or an empty body, does nothing,
                                // leaving the next tick to poll again.
                                if (status.equals(
                                        "verified",
                                        ignoreCase = true
                                    )
                                ) {
                                    AnalyticsTracker.logSimpleEvent("numCallMeAuthSuccess")
                                    // The timer is cancelled before the home screen loads so that
                                    // no further poll can trigger a second sign-in.
                                    if (timer != null) {
                                        timer?.cancel()
                                    }
                                    setInfoAfterVerification(authVerificationResponse)
                                    saveDataAndLoadHome(authVerificationResponse)
                                }
                            }
                        }
                    } else {
                        if (isInForeground()) {
                            callMeInProgress(false)
                        }
                    }
                }
            })
    }

    /**
     * Copies the verified user's token and profile into UserSession, then configures crash
     * reporting and analytics with them. The session setters run only when data is non-null, but
     * the queue log below runs either way, printing null queues in that case.
     */
    private fun setInfoAfterVerification(response: AuthVerificationResponse) {
        val data = response.data
        if (data != null) {
            UserSession.getInstance().setUserLocationRegistration(data.isLocationUpdated)
            // The token is stored with a "JWT " prefix. sendMobileNumberToServerForOTP strips that
            // prefix again when it reuses the token as a guest token.
            UserSession.getInstance().setUserAuthToken("JWT " + data.token)
            UserSession.getInstance()
                .setAppVersionUpdatedToServer(CalteriaUtils.getDeviceInfo())
            UserSession.getInstance()
                .setFcmToken(UserSession.getInstance().orMigrateFcmTokenUpdated)
            UserSession.getInstance().setDataSyncStatus("FAILED")
            UserSession.getInstance().setUserId(data.user.userId)
            UserSession.getInstance().setUserFirstName(data.user.first_name)
            UserSession.getInstance().setPhoneNumber(data.user.phone)
            UserSession.getInstance().setUserLastName(data.user.last_name)
            UserSession.getInstance().setNewUser(data.user.isNewUser)
            ChatApplication.getInstance().setUpCrashlytics()
            val isProd = BaseUrlProvider.isProd
            // The analytics parameters are read back from UserSession, so the setters above must
            // run before this call.
            AnalyticsTracker.setUserParams(
                isProd,
                UserSession.getInstance().userId,
                UserSession.getInstance().fullName,
                UserSession.getInstance().emailId,
                UserSession.getInstance().phoneNumber,
                UserSession.getInstance().getNewFlowVersionCode()
            )
            FirebaseCrashlytics.getInstance().setUserId(data.user.userId)
            val email = data.user.email
            // A null or empty email leaves any previously stored email in place.
            if (email != null && email.isNotEmpty()) {
                UserSession.getInstance().setEmailId(email)
            }
        }
        // Only writes a tagged breadcrumb describing the returned queues. Any exception while
        // building it is printed and ignored.
        try {
            val readLabel = "Read quest  "
            val readQueue = response.data?.firebase?.readQueue
            val writeLabel = " \n write "
            val writeQueue = response.data?.firebase?.writeQueue
            CrashlyticsLogger.noticeTagged(
                "OtpVerifyFragment",
                "$readLabel$readQueue$writeLabel$writeQueue \n Queue : not setting readQueue url "
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server to verify the number by phone call, then polls for the result every five
     * seconds. Either saveDataAndLoadHome runs on a verified poll, or
     * checkCallVerificationCompleted runs once the poll budget is used up.
     */
    fun authenticateWithCall(
        context: Context,
        isInForeground: () -> Boolean,
        callMeInProgress: (Boolean) -> Unit,
        checkCallVerificationCompleted: () -> Unit,
        saveDataAndLoadHome: (AuthVerificationResponse) -> Unit,
        logOnbOtpCallClickedEvent: (String?) -> Unit,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("triedWithOtp", isTriedWithPin)
            AnalyticsTracker.sendEvent("callMe", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The call request carries the phone number and fraud-detection data on top of the usual
        // register fields.
        val registerData = getRegisterData()
        registerData.phone = userMobileNumber
        callMeInProgress(true)
        registerData.frauData = AppInfoHelper.getFraudDetectionJson(context)
        // This session id, stored by sendMobileNumberToServerForOTP, is captured once here and
        // reused for every poll of this call attempt.
        val authSessionId = UserSession.getInstance().authSessionId
        val otpCallInitiateApi =
            API.getInstanceWithContext(ChatApplication.getInstance()).registerUserNoTokenApi
                .OTPVerificationCallInitiate(registerData, PAGE_LOAD_EVENT, authSessionId)
        otpCallInitiateApi.enqueue(object : Callback<RegisterUserResponse> {
            override fun onFailure(call: Call<RegisterUserResponse>, t: Throwable) {
                if (isInForeground()) {
                    callMeInProgress(false)
                    DialogUtils.showAlertDialog(
                        context, "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example",
                        "OK", "Something went bad. "
                    )
                }
                // The failure reason is logged whether or not the screen is still in the
                // foreground.
                logOnbOtpCallClickedEvent(t.message)
            }

            override fun onResponse(
                call: Call<RegisterUserResponse>,
                response: Response<RegisterUserResponse>,
            ) {
                if (response.isSuccessful) {
                    logOnbOtpCallClickedEvent(null)
                    // The counter is reset and any earlier timer is cancelled, so repeated call
                    // requests never leave two timers polling at once.
                    currentCount = 0
                    if (timer != null) {
                        timer?.cancel()
                    }
                    // Polls the call verification every 5 seconds; gives up after maximumCount ticks
                    timer = object : CountDownTimer(Long.MAX_VALUE, (5 * 1000).toLong()) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (isInForeground()) {
                                // Trace with maximumCount 14: foreground ticks 1 to 14 each send a
                                // poll, and on tick 15 the count reaches 15 > 14, so polling stops
                                // with about 70 seconds of polling done.
                                currentCount++
                                if (currentCount > maximumCount) {
                                    currentCount = 0
                                    callMeInProgress(false)
                                    checkCallVerificationCompleted()
                                    if (timer != null) {
                                        timer?.cancel()
                                    }
                                    return
                                }
                                // Each poll builds fresh register and fraud data with an empty
                                // code.
                                val otpAuthPojo = getOtpData("")
                                otpAuthPojo.frauData = AppInfoHelper.getFraudDetectionJson(context)
                                otpCallVerification(
                                    otpAuthPojo,
                                    isInForeground,
                                    callMeInProgress,
                                    saveDataAndLoadHome,
                                    authSessionId
                                )
                            }
                        }

                        override fun onFinish() {}
                    }.start()
                } else {
                    // A rejected call request clears the in-progress state and shows an error, but
                    // only in the foreground. Nothing is logged when backgrounded.
                    if (isInForeground()) {
                        callMeInProgress(false)
                        DialogUtils.showAlertDialog(
                            context,
                            "Sorry the call is not verified. Please try again!! If the problem persists please contact acme team at support@acme.example",
                            "OK", "Wrong ENTRY. "
                        )
                        logOnbOtpCallClickedEvent(
                            "Sorry the call is not verified. Please try again!! If the problem persists please contact acme team at support@acme.example"
                        )
                    }
                }
            }
        })
    }


    /**
     * Submits the typed code. Success cancels any call polling, hides the keyboard, stores the
     * session and loads home. A rejected code shows the server's error text through
     * showOtpInvalidError.
     */
    fun authenticateWithPin(
        context: Context,
        otpText: String,
        view: View?,
        showOtpInvalidError: (ErrorData) -> Unit,
        isInForeground: () -> Boolean,
        saveDataAndLoadHome: (AuthVerificationResponse) -> Unit,
        showLoading: () -> Unit,
        hideLoading: () -> Unit
    ) {
        // Nothing runs when backgrounded, so no analytics event, loading state or request is
        // produced.
        if (!isInForeground()) {
            return
        }
        mixPanelEventing()
        isTriedWithPin = true
        showLoading()
        val otpData = getOtpData(otpText)
        otpData.frauData = AppInfoHelper.getFraudDetectionJson(context)
        val sessionId = UserSession.getInstance().authSessionId

        val authVerifyApi =
            API.getInstanceWithContext(ChatApplication.getInstance()).registerUserNoTokenApi
                .OTPAuthenticate(otpData, PAGE_LOAD_EVENT, sessionId)

        authVerifyApi.enqueue(object : Callback<AuthVerificationResponse> {
            override fun onFailure(call: Call<AuthVerificationResponse>, t: Throwable) {
                // Only the failure path also dismisses the global LoadingDialog in addition to
                // calling hideLoading.
                LoadingDialog.dismiss()
                hideLoading()
                if (isInForeground()) {
                    DialogUtils.showAlertDialog(
                        context, "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example",
                        "OK", "Something went bad. "
                    )
                }
            }

            override fun onResponse(
                call: Call<AuthVerificationResponse>,
                response: Response<AuthVerificationResponse>,
            ) {
                // Loading is hidden before the foreground check, so it is cleared even when the
                // result is otherwise ignored.
                hideLoading()
                if (isInForeground()) {
                    if (response.isSuccessful) {
                        val authVerificationResponse = response.body()
                        if (authVerificationResponse != null) {
                            try {
                                if (timer != null) {
                                    timer?.cancel()
                                }
                            } catch (e: Exception) {
                                AppLogger.logError(e)
                            }
                            CalteriaUtils.hideKeyboard(context, view)
                            setInfoAfterVerification(authVerificationResponse)
                            saveDataAndLoadHome(authVerificationResponse)
                        } else {
                            DialogUtils.showAlertDialog(
                                context, "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example",
                                "OK", "Something went bad. "
                            )
                        }
                    } else {
                        // otp verification is not success
                        var parseError: AuthVerificationResponse? = null
                        // The error body is parsed as an AuthVerificationResponse to get its error
                        // text. A missing body gives a null string, for which Gson returns null.
                        // Malformed JSON is logged and likewise leaves parseError null.
                        try {

                            val gson: Gson = GsonProvider.getGson()
                            var s: String? = null
                            val err = response.errorBody()
                            if (err != null) {
                                s = err.string()
                            }
                            parseError = gson.fromJson(
                                s,
                                AuthVerificationResponse::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            CrashlyticsLogger.error(e.toString())
                        }
                        // The generic message is kept unless the parsed body carries a non-null
                        // error field.
                        var errorMessage =
                            "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example"
                        if (parseError != null) {
                            val parseErrorError = parseError.error
                            if (parseErrorError != null) {
                                errorMessage = parseErrorError
                            }
                        }
                        // ErrorData carries the user-facing text, the HTTP status message and the
                        // status code as a string, for example "401".
                        showOtpInvalidError(
                            ErrorData(
                                errorMessage,
                                response.message(),
                                response.code().toString() + ""
                            )
                        )
                        // The keyboard is toggled after the error is shown so the user can retype
                        // the code.
                        CalteriaUtils.toggleKeyboard(context)
                    }
                }
            }
        })
    }

    /**
     * Starts a verification session for the number. On success it stores the server's session id
     * and opens the code screen, and every failure goes to the optional listener and
     * logOnbApiLoader. Unlike the verification paths, it does not check whether the screen is in
     * the foreground.
     */
    fun sendMobileNumberToServerForOTP(
        startVerifyOtpScreen: () -> Unit,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        logOnbApiLoader: (String, String?) -> Unit,
        listener: ErrorListener? = null,
    ) {


        val registerData = Register()
        registerData.phone = userMobileNumber
        registerData.tos_accepted = true

        showLoading()

        // A stored token such as "JWT abc" is sent as "abc". With no stored token, an empty guest
        // token is sent.
        val guestToken = UserSession.getInstance().userAuthToken?.removePrefix("JWT ") ?: ""

        registerData.guestToken = guestToken
        API.getInstanceWithContext(ChatApplication.getInstance()).registerUserNoTokenApi
            .authenticate(registerData, getLoadEvent())
            .enqueue(object : Callback<RegisterUserResponse> {
                override fun onFailure(call: Call<RegisterUserResponse>, t: Throwable) {
                    hideLoading()
                    listener?.error(
                        ErrorData(
                            CalteriaUtils.getStringRes(R.string.on_boarding_error_message),
                            t.message.toString(),
                            "500"
                        )
                    )
                    logOnbApiLoader("failure", t.message)
                }

                override fun onResponse(
                    call: Call<RegisterUserResponse>,
                    response: Response<RegisterUserResponse>,
                ) {
                    hideLoading()
                    if (response.isSuccessful) {
                        val registerUserResponse = response.body()
                        if (registerUserResponse != null) {
                            // A 2xx response can still be a rejection when its body code is "400".
                            // In that case the body's error text, or an empty string, is shown
                            // instead of the generic message.
                            if (registerUserResponse.code == "400") {
                                listener?.error(
                                    ErrorData(
                                        registerUserResponse.error.orEmpty(),
                                        response.message(),
                                        "400"
                                    )
                                )
                                logOnbApiLoader("failure", registerUserResponse.error)
                            } else {
                                logOnbApiLoader("success", null)
                                // This session id is the one that authenticateWithCall and
                                // authenticateWithPin later send with their requests.
                                val sessionToSet = registerUserResponse.data.sessionId
                                UserSession.getInstance().setAuthSessionId(sessionToSet)
                                startVerifyOtpScreen.invoke()
                            }
                        } else {
                            listener?.error(
                                ErrorData(
                                    CalteriaUtils.getStringRes(R.string.on_boarding_error_message),
                                    response.message(),
                                    response.code().toString()
                                )
                            )
                        }
                    } else {
                        listener?.error(
                            ErrorData(
                                CalteriaUtils.getStringRes(R.string.on_boarding_error_message),
                                response.message(),
                                response.code().toString()
                            )
                        )
                        // The logged reason for a non-2xx response is always the fixed generic
                        // text, not the server's message.
                        val error =
                            "Something went bad. Please try again! If the problem persists please contact acme team at support@acme.example"
                        logOnbApiLoader("failure", error)
                    }
                }
            })
    }

    companion object {
        /**
         * Number of foreground polling ticks allowed per call attempt. At five seconds a tick, 14
         * ticks is about 70 seconds of polling.
         */
        private const val maximumCount = 14
    }

}
