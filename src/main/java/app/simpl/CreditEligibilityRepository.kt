/*
 * Runs a credit eligibility check. It initialises SimplFingerprint, generates a device
 * fingerprint, sends it to the payment API, and turns the reply into a CreditResult passed to the
 * caller's callback. The token property reads and writes simplToken in AppPreferences. The
 * callback gets Success only when the HTTP call succeeded, a body exists, the body code is "200"
 * and data is present. It gets Empty when data is missing, and Error in every other case,
 * including network failure.
 */
package app.simpl

import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.SimplCreditEligibilityRequest
import com.calteria.pojo.SimplCreditResponse
import com.calteria.utils.AppPreferences
import com.simpl.android.fingerprint.SimplFingerprint
import logging.CrashlyticsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditEligibilityRepository(
    val paymentInterface: API.PaymentInterface = API.getInstance().paymentApi,
    val preferences: AppPreferences = AppPreferences.getInstance(),
) : SimplRepository {

    override var token: String?
        get() = preferences.simplToken
        set(value) {
            preferences.simplToken = value
        }

    /**
     * The fingerprint string arrives asynchronously in the generateFingerprint lambda, and only
     * then is the API request queued. The result of init itself is not used.
     */
    override fun checkEligibility(onResponse: (CreditResult) -> Unit) =
        SimplFingerprint.init(ChatApplication.getInstance(), "", "").run {
            SimplFingerprint.getInstance()
                .generateFingerprint { requestCreditEligibility(onResponse, it) }
        }

    private fun requestCreditEligibility(
        onResponse: (CreditResult) -> Unit,
        fingerPrint: String
    ) = paymentInterface.CreditEligibilityAmountV2(SimplCreditEligibilityRequest(fingerPrint))
        .enqueue(CreditEligibilityCallback(onResponse))

    /**
     * Maps a Retrofit reply or failure to exactly one CreditResult for each call.
     */
    class CreditEligibilityCallback constructor(
        private val callback: (CreditResult) -> Unit
    ) : Callback<SimplCreditResponse> {

        override fun onFailure(call: Call<SimplCreditResponse>, t: Throwable) {
            // The callback runs before the log line. A null throwable message becomes an empty
            // error string.
            callback(CreditResult.Error(t.message.orEmpty()))
            CrashlyticsLogger.debugTagged("onFailure", t.message ?: "")
        }

        override fun onResponse(
            call: Call<SimplCreditResponse>,
            response: Response<SimplCreditResponse>
        ) {
            val responseBody = response.body()
            // The body code is compared as the string "200", separately from the HTTP status. An
            // HTTP 200 whose body code is "500" still yields Error.
            if (response.isSuccessful && responseBody != null && "200" == responseBody.code) {
                val data = responseBody.data
                if (data != null) {
                    callback(CreditResult.Success(data))
                } else {
                    callback(CreditResult.Empty)
                }
            } else {
                // response.message() is the HTTP reason phrase, which can be empty.
                callback(CreditResult.Error(response.message()))
            }
        }
    }
}
