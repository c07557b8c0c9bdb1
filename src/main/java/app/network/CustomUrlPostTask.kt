package app.network

import android.os.AsyncTask
import logging.CrashlyticsLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Posts one JSON payload to the URL given to execute, off the main thread. The result is the HTTP
 * status, or -1 when the request fails.
 */
class CustomUrlPostTask(private val payload: String) : AsyncTask<String, Void, Int>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg urls: String): Int {
        return try {
            val request = Request.Builder()
                .url(urls[0])
                .post(payload.toRequestBody(JSON))
                .build()
            client.newCall(request).execute().use { it.code }
        } catch (e: Exception) {
            CrashlyticsLogger.warnTagged("CustomUrlPostTask", "post failed", e)
            -1
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun buildPayload(params: JSONObject): String = params.toString()
    }
}
