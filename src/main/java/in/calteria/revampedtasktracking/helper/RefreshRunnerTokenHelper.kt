/*
 * Asks the backend for a fresh token for the current session user and saves the returned data into
 * the user session. The request is enqueued asynchronously and the outcome is handled only inside
 * the callback. A body whose code is the string "200" counts as success. HTTP errors, a missing
 * body, any other code and network failures are only logged and leave the session unchanged.
 */
package `in`.calteria.revampedtasktracking.helper

import android.text.TextUtils
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.RefreshTokenRequest
import com.calteria.pojo.RefreshTokenResponse
import com.calteria.utils.GsonProvider
import com.calteria.utils.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.AppLogger

object RefreshRunnerTokenHelper {

    /**
     * Requests a fresh runner token and stores the returned data in the user session.
     */
    fun refreshRunnerToken(listener: TokenRefreshListener?) {
        val refreshTokenRequest = RefreshTokenRequest()
        // The uid is read from the session singleton at call time.
        refreshTokenRequest.uid = UserSession.getInstance().userId

        // enqueue returns immediately; the callbacks run later, so the caller gets no result from
        // this method.
        API.getInstanceWithContext(ChatApplication.getInstance()).registerUserApi.refreshToken(refreshTokenRequest)
            .enqueue(object : Callback<RefreshTokenResponse> {
                override fun onResponse(
                    call: Call<RefreshTokenResponse>,
                    response: Response<RefreshTokenResponse>
                ) {
                    // An HTTP success is not enough on its own; the body's code field must also
                    // equal "200".
                    if (response.isSuccessful) {
                        val refreshTokenResponse = response.body()
                        if (refreshTokenResponse != null && refreshTokenResponse.code == "200") {
                            // The whole data object is serialized to JSON with the shared Gson
                            // instance and stored as one value.
                            UserSession.getInstance()
                                .setFirebaseData(GsonProvider.getGson().toJson(refreshTokenResponse.data))
                            if (!TextUtils.isEmpty(refreshTokenResponse.data.runnerToken)) {
                                // No further handling of the runner token
                            }

                        } else {
                            AppLogger.e(
                                " error in response body."
                            )
                        }
                    } else {
                        // For a non-2xx response, the error body object is appended to the log
                        // message.
                        AppLogger.e(
                            " error in response token " + response.errorBody()
                        )
                    }
                }

                // Network or conversion failures are only logged, and the session is not touched.
                override fun onFailure(call: Call<RefreshTokenResponse>, t: Throwable) {
                    AppLogger.e(" error in response token " + t.localizedMessage)
                }
            })
    }
}
