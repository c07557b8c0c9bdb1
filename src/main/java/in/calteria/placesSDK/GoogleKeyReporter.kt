package `in`.calteria.placesSDK

import android.content.Context
import android.os.Handler
import com.calteria.network.API
import com.calteria.pojo.places.ErrorResponse
import com.calteria.pojo.places.GoogleKeyBody
import com.calteria.pojo.places.GoogleKeyRequest
import com.calteria.pojo.places.GoogleKeyResponse
import com.calteria.utils.BaseUrlProvider
import com.google.android.libraries.places.api.Places
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports a Google key that Places rejected, with Google's status and error, and takes the key the
 * backend answers with. handler gets msg.obj = true when a different key came back (Places then
 * runs on it, so the request may be retried), false otherwise.
 */
object GoogleKeyReporter {

    fun report(
        context: Context,
        apiKey: String?,
        statusCode: Int,
        body: GoogleKeyBody,
        handler: Handler
    ) {
        API.getInstance().googleKeyApi
            .getLatestAPiKey(GoogleKeyRequest(apiKey, ErrorResponse(statusCode, body)))
            .enqueue(object : Callback<GoogleKeyResponse> {
                override fun onResponse(call: Call<GoogleKeyResponse>, response: Response<GoogleKeyResponse>) {
                    val newKey = response.body()?.data?.apiKey
                    val keyChanged = response.isSuccessful && !newKey.isNullOrEmpty() && newKey != apiKey
                    if (keyChanged) {
                        BaseUrlProvider.googleMapsKey = newKey
                        Places.initialize(context.applicationContext, newKey)
                    }
                    handler.sendMessage(handler.obtainMessage(0, keyChanged))
                }

                override fun onFailure(call: Call<GoogleKeyResponse>, t: Throwable) {
                    handler.sendMessage(handler.obtainMessage(0, false))
                }
            })
    }
}
