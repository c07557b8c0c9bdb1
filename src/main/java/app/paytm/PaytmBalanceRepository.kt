/*
 * Fetches the user's balance and turns each outcome into a PaytmResult passed to one callback.
 * Retrofit's enqueue runs the request asynchronously, so the result arrives later in onFailure or
 * onResponse. A network failure or a non-success response becomes ErrorResult. A body error of
 * type "PayTMLogoutError" becomes LogoutError. Any other error type becomes ErrorResult, and a
 * clean body becomes BalanceResult.
 */
package app.paytm

import com.calteria.network.API
import com.calteria.pojo.paytm.PaytmGetBalanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Both dependencies have defaults, so callers can construct it with no arguments.
 */
class PaytmBalanceRepository(
    private val paymentApi: API.PaymentInterface = API.getInstance().paymentApi,
    private val preferences: PaytmPreferences = PaytmPreferencesImpl()
) : BalanceRepository {
    override fun getAuthToken(): String = preferences.authToken
    override fun fetchBalance(taskId: String, authToken: String?, onResponse: (PaytmResult) -> Unit) {
        paymentApi.getPaytmBalance(taskId, authToken).enqueue(object : Callback<PaytmGetBalanceResponse> {
            override fun onFailure(call: Call<PaytmGetBalanceResponse>, t: Throwable) {
                // A failure with no message still yields ErrorResult, carrying an empty string.
                onResponse(PaytmResult.ErrorResult(t.message ?: ""))
                Timber.d(t)
            }

            override fun onResponse(call: Call<PaytmGetBalanceResponse>, response: Response<PaytmGetBalanceResponse>) {
                val body = response.body()
                // A successful status with an empty body falls through to the else branch and is
                // reported with the HTTP status message.
                if (response.isSuccessful && body != null) {
                    if (body.error != null) {
                        if (body.error.type == "PayTMLogoutError") {
                            onResponse(PaytmResult.LogoutError)
                        } else {
                            onResponse(PaytmResult.ErrorResult(body.error.type))
                        }
                    } else {
                        // A missing balance is reported as 0.0, not as an error.
                        onResponse(PaytmResult.BalanceResult(body.balance ?: 0.0))
                    }
                } else {
                    onResponse(PaytmResult.ErrorResult(response.message()))
                }
            }
        })
    }
}
