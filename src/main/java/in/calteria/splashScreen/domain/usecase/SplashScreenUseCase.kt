/*
 * Fetches the splash configuration for an area and city, then downloads its animation JSON and
 * keeps both locally. getSplashConfigAndSave is the entry point: a successful config goes to
 * getSplashJsonData, which calls saveDataToPref only when the download returns a non-empty body.
 * The stored prefs.splashConfigResponse is shared state, read to skip repeat downloads and written
 * after the JSON is cached.
 */
package `in`.calteria.splashScreen.domain.usecase

import android.content.Context
import com.calteria.utils.CalteriaUtils
import com.squareup.moshi.JsonDataException
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.splashScreen.data.SplashScreenConfigResponse
import `in`.calteria.splashScreen.domain.api.LottieUrlClient
import `in`.calteria.splashScreen.domain.api.SplashScreenApiClient
import `in`.calteria.splashScreen.util.SplashUtils
import `in`.calteria.util.domain.NetworkResponse
import java.io.IOException
import javax.inject.Inject
import preferences.DunzoPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import logging.AppLogger

class SplashScreenUseCase @Inject constructor(
    private val context: Context,
    private val apiClient: SplashScreenApiClient,
    private val lottieUrlClient: LottieUrlClient,
    private val prefs: DunzoPreferences
) {

    private suspend fun getSplashJsonData(response: SplashScreenConfigResponse) {
        try {
            // Skip the download when the stored config already points at the same animation
            if (prefs.splashConfigResponse?.getValidUrlIfPresent(CalteriaUtils.getServerTimeMillis()) == response.lottieUrl) {
                return
            }
            val result = lottieUrlClient.getSplashJson(response.lottieUrl)
            // Failed or empty responses save nothing, so the earlier cached JSON and stored config
            // stay as they were.
            if (result.isSuccessful && result.body() != null && result.body().toString().isNotNullAndNotEmpty()) {
                saveDataToPref(response, result.body().toString())
            }
        } catch (e: IOException) {
            AppLogger.e(e)
        } catch (e: JsonDataException) {
            CrashlyticsLogger.recordLog("exception occurred during getSplashJsonData invocation - $e}")
            CrashlyticsLogger.recordError(e)
            AppLogger.e(e)
        }
    }

    private suspend fun saveDataToPref(response: SplashScreenConfigResponse, splashJson: String) {
        try {
            // The JSON is cached before the config is stored; if the cache write throws
            // IOException, the old config stays, the URLs still differ and the next call downloads
            // again.
            withContext(Dispatchers.IO) {
                SplashUtils.storeSplashJsonInAppCache(context, splashJson)
                prefs.splashConfigResponse = response
            }
        } catch (e: IOException) {
            AppLogger.e(e)
        }
    }

    suspend fun getSplashConfigAndSave(areaId: Int, cityId: Int) {
        val response = apiClient.getSplashConfig(areaId, cityId)
        // Any other response is only logged, and nothing is saved.
        if (response is NetworkResponse.Success<*>) {
            getSplashJsonData(response.body as SplashScreenConfigResponse)
        } else
            AppLogger.e(response.toString())
    }

}
