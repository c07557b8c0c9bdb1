/*
 * Turns a deep link JSON string and the selected address into a request, sends it through the
 * repository and hands the returned action to the widget callback. `getDeepLinkData` shows a
 * loading dialog, then builds and sends the request on the IO dispatcher. It handles the result on
 * the main thread. On error it reports an analytics event built from the parsed server error, or
 * from the raw throwable when none can be parsed. The `isCallInProgress` flag blocks overlapping
 * calls until a run finishes, and each finished run clears the stored onelink data.
 */
package `in`.calteria.homepage

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import app.images.ImageLoadRequest
import com.calteria.pojo.Addresses
import com.calteria.utils.AppPreferences
import com.calteria.utils.GsonProvider
import com.calteria.utils.LoadingDialog
import com.google.gson.Gson
import `in`.core.UpdateSourceId
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.base.ApiException
import `in`.calteria.base.Result
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.homepage.repository.MainPageApiRepository
import `in`.calteria.profile.error.HttpErrorParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import widget.WidgetCallback

class DeepLinkHandler(
    internal val widgetCallback: WidgetCallback,
    private val context: Context,
    private val networkLayer: MainPageApiRepository,
    private val lifecycleScope: LifecycleCoroutineScope,
) : LifecycleObserver {

    /**
     * Set before the coroutine starts and reset only after the result has been handled, so repeat
     * calls in between return without a request.
     */
    private var isCallInProgress = false

    companion object {
        const val TAG = "DeepLinkHandler"
    }

    fun getDeepLinkData(
        selectedAddress: Addresses,
        deeplink: String
    ) {
        if (isCallInProgress) return
        isCallInProgress = true
        // Shown on the calling thread before the launch; only the SUCCESS and ERROR branches below
        // dismiss it.
        LoadingDialog.getInstance(context).show()
        lifecycleScope.launch(Dispatchers.IO) {
            isCallInProgress = true
            // The location map goes in first and the deep link keys are merged over it, so a
            // "location" key in the deep link JSON replaces it. For example, lat "12.9", lng
            // "77.6" and deep link {"id":"5"} give {"location":{"lat":12.9,"lng":77.6},"id":"5"}.
            val queryParams = mutableMapOf<String, Any>()
            val location: MutableMap<String, Any> = mutableMapOf()
            location["lat"] = selectedAddress.lat.toDouble()
            location["lng"] = selectedAddress.lng.toDouble()
            queryParams["location"] = location
            val deeplinkData: Map<String, Any> =
                GsonProvider.gson.fromJson<Map<String, Any>>(deeplink, Map::class.java)
            queryParams.putAll(deeplinkData)
            // With no "deeplink_source" key, the request is tagged "deferred_deeplink". With any
            // value present, that value is kept but the source is reported as "Notification".
            val deeplinkUsedFor =
                if (!queryParams.containsKey("deeplink_source")) {
                    queryParams["deeplink_source"] = "deferred_deeplink"
                    "deferred_deeplink"
                } else {
                    "Notification"
                }

            // The source is reported before the request is sent, whatever the outcome.
            widgetCallback.onClick(UpdateSourceId(deeplinkUsedFor))
            val requestBody =
                Gson().toJson(queryParams).toRequestBody("text/plain".toMediaTypeOrNull())
            val result = networkLayer.getDeepLinkData(
                requestBody
            )
            withContext(Dispatchers.Main) {
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        LoadingDialog.dismiss()
                        // When the response or its inner data is null, no action is forwarded; the
                        // dialog is still dismissed.
                        result.data?.data?.let {
                            widgetCallback.onItemClicked(it.action)
                        }
                    }
                    Result.Status.ERROR -> {
                        val error = result.throwable
                        // Only HTTP and API exceptions are parsed for server error details; any
                        // other throwable yields null.
                        val errorDetails: ServerErrorResponse.ServerError? = when (error) {
                            is HttpException -> {
                                HttpErrorParser.tryParse(error)
                            }
                            is ApiException -> {
                                ErrorHandler.tryParse(error)
                            }
                            else -> {
                                null
                            }
                        }
                        val isErrorDetailsAvailable = with(ImageLoadRequest) { errorDetails.isNotNull() }
                        // With details, the type falls back to "SystemError" when absent. Without
                        // them, `toString()` on a null message gives the text "null".
                        val errorMap = if (isErrorDetailsAvailable) {
                            mapOf(
                                "error_type" to (errorDetails?.type ?: "SystemError"),
                                "error_title" to errorDetails?.title,
                                "error_subtitle" to errorDetails?.subtitle,
                                "additional_info" to errorDetails.toString()
                            )
                        } else {
                            mapOf(
                                "error_type" to "SystemError",
                                "error_title" to error?.message.toString(),
                                "additional_info" to result.throwable.toString()
                            )
                        }
                        // Null map values are sent as empty strings.
                        widgetCallback.logAnalytics(AnalyticsEvent.ERROR_API_LOAD.value, errorMap.mapValues { it.value.orEmpty() })
                        LoadingDialog.dismiss()
                        AppLogger.logError(result.throwable, "getDeepLinkData API")
                    }
                    else -> {
                    }
                }
            }
            // Runs after the main-thread block returns, because `withContext` suspends until the
            // result is handled.
            isCallInProgress = false
            AppPreferences.getInstance().clearOnelinkData()
        }
    }
}
