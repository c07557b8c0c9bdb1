/*
 * Runs the two OTP verification flows, a call-based check and a typed code check, and updates the
 * stored session when either succeeds. Both flows run as coroutines in the given lifecycle scope
 * and report progress and results through callbacks from the caller. A successful check passes its
 * response to handleVerifyResponse. That method writes the token and user details into UserSession
 * and then refreshes analytics user data through persistSession.
 */
package com.calteria.utils

import analytics2.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.useronboarding.model.ErrorData
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyRequest
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyResponse
import `in`.calteria.extensions.isNotNullAndNotEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class OtpVerifier(
    lifecycleScope: LifecycleCoroutineScope,
    repository: UpdateProfileRepository,
    context: Context
) {

    private val repository: UpdateProfileRepository = repository
    private val lifecycleScope: LifecycleCoroutineScope = lifecycleScope
    /**
     * Only persistSession reads this field. In the two public methods, the context parameter
     * shadows it.
     */
    private val context: Context = context

    fun callMeForOtp(
        context: Context,
        callMeInProgress: (Boolean) -> Unit,
        checkCallVerificationCompleted: () -> Unit,
        logOnbOtpCallClickedEvent: (String) -> Unit,
        notifySuccessBack: () -> Unit
    ) {
        var job: Job? = null
        // launchWhenCreated waits until the lifecycle reaches at least CREATED before it runs the
        // block.
        lifecycleScope.launchWhenCreated {
            callMeInProgress.invoke(true)
            val repoResponse = repository.verifyOtpThroughCall()
            if (repoResponse.isSuccessful && repoResponse.body()?.data != null) {
                // Poll the call verification status until it reports VERIFIED
                job = launch {
                    // The loop polls up to 14 times and waits 7 s after each poll, so it gives up
                    // after about 98 s without a VERIFIED status.
                    val intervalInMs: Long = 7 * 1000
                    val repeatCount = 14
                    for (i in 0 until repeatCount) {
                        val repoPollResponse = repository.verifyOtpThroughCallByPolling()
                        if (repoPollResponse.isSuccessful) {
                            if (repoPollResponse.body() != null
                                && repoPollResponse.body()?.data?.status.equals(
                                    "VERIFIED",
                                    true
                                )
                            ) {
                                // This runs only when the body is present and the status matches
                                // "VERIFIED" in any letter case, so the non-null assertions in
                                // handleVerifyResponse hold for the body.
                                handleVerifyResponse(repoPollResponse)
                                callMeInProgress.invoke(false)
                                checkCallVerificationCompleted.invoke()
                                notifySuccessBack.invoke()
                                // The coroutine cancels its own Job, so the following delay throws
                                // a cancellation and the loop ends after the first VERIFIED poll.
                                job?.cancel()
                            }
                        } else {
                            // An unsuccessful poll clears the in-progress state, but the loop
                            // still goes on to the next attempt.
                            callMeInProgress.invoke(false)
                        }
                        delay(intervalInMs)
                    }
                }
                // launch returns at once, so this event is logged when polling starts, not when it
                // ends.
                logOnbOtpCallClickedEvent.invoke(repoResponse.message())
            } else {
                callMeInProgress.invoke(false)
                job?.cancel()
                DialogUtils.showAlertDialog(
                    context,
                    "Something went bad. Please try again! If the problem persists please contact our team at support@helpdesk.example",
                    "OK",
                    "Something went bad. "
                )
                logOnbOtpCallClickedEvent.invoke(repoResponse.message())
            }
        }
    }

    fun verifyOtp(
        otpText: String,
        context: Context,
        edittext: View?,
        showOtpInvalidError: (ErrorData) -> Unit,
        showLoading: () -> Unit,
        hideLoading: () -> Unit,
        notifySuccessBack: () -> Unit
    ) {
        lifecycleScope.launchWhenCreated {
            showLoading.invoke()
            // The typed code is sent to the server. A response counts as successful only when it
            // has both a 2xx status and a non-null data payload.
            val verifyOtpResponse = repository.verifyOtpThroughClick(OtpVerifyRequest(otpText))
            if (verifyOtpResponse.isSuccessful && verifyOtpResponse.body()?.data != null) {
                hideLoading.invoke()
                CalteriaUtils.hideKeyboard(context, edittext)
                handleVerifyResponse(verifyOtpResponse)
                notifySuccessBack.invoke()
            } else {
                hideLoading.invoke()
                // Parse the error body off the main thread, then report the error on the main thread
                verifyOtpResponse.errorBody()?.let {
                    // The error body is read and parsed on the IO dispatcher. Any UI work then
                    // moves back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val response = GsonProvider.getGson().fromJson(
                            it.string(),
                            OtpVerifyResponse::class.java
                        )
                        // Gson returns null for an empty body, and in that case nothing more
                        // happens here.
                        response?.let {
                            withContext(Dispatchers.Main) {
                                // An error message is shown only if the parsed body has an error
                                // field. The keyboard is toggled in every case.
                                response.error?.let { error ->
                                    val errorObject = ErrorData(
                                        error,
                                        verifyOtpResponse.message(),
                                        verifyOtpResponse.code().toString()
                                    )
                                    showOtpInvalidError.invoke(errorObject)
                                }
                                CalteriaUtils.toggleKeyboard(context)
                            }
                        }
                    }
                }
                CalteriaUtils.toggleKeyboard(context)
            }
        }
    }

    /**
     * Precondition: the body must be an OtpVerifyResponse with non-null data, otherwise the cast
     * or the non-null assertion throws.
     */
    private fun handleVerifyResponse(response: Response<*>) {
        val sharedPrefs = UserSession.getInstance()
        val otpResponse = response.body()!! as OtpVerifyResponse
        // For example, a token of "abc" is stored as "JWT abc".
        sharedPrefs.userAuthToken = "JWT " + otpResponse.data!!.token
        // The current email, name and phone are copied to the "old" slots before the new values
        // overwrite them, so these calls must stay first.
        sharedPrefs.setOldEmail(sharedPrefs.emailId)
        sharedPrefs.setOldUserName(sharedPrefs.fullName)
        sharedPrefs.setOldPhoneNumber(sharedPrefs.phoneNumber)
        sharedPrefs.setUserFirstName(otpResponse.data?.user?.first_name)
        sharedPrefs.phoneNumber = otpResponse.data?.user?.phone
        sharedPrefs.setUserLastName(otpResponse.data?.user?.last_name)
        // A null or empty email from the server leaves the stored email unchanged.
        if (isNotNullAndNotEmpty(otpResponse.data?.user?.email)) {
            sharedPrefs.emailId =
                otpResponse.data?.user?.email
        }
        // These analytics calls read the values written above, so they must run last.
        AnalyticsTracker.setUserParams(
            BaseUrlProvider.isProd, sharedPrefs.userId,
            sharedPrefs.fullName,
            sharedPrefs.emailId,
            sharedPrefs.phoneNumber,
            sharedPrefs.getNewFlowVersionCode()
        )
        persistSession(sharedPrefs)
    }

    private fun persistSession(sharedPrefs: UserSession) {
        AnalyticsTracker.initCleverTap(
            BaseUrlProvider.isProd, context, sharedPrefs.userId,
            sharedPrefs.fullName,
            sharedPrefs.emailId,
            sharedPrefs.phoneNumber,
            sharedPrefs.newFlowVersionCode
        )
    }

}
