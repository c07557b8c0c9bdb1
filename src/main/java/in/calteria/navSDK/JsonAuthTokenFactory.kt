/*
 * Supplies trip service tokens to the consumer SDK auth hook, reusing the token cached in
 * AppPreferences until its adjusted expiry and otherwise fetching one with a blocking network
 * call. getToken reads the cache first, and fetchNewToken writes every fetched token back there so
 * later calls reuse it.
 */
package `in`.calteria.navSDK

import com.calteria.network.API
import com.calteria.utils.AppPreferences
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import java.io.IOException
import logging.CrashlyticsLogger

internal class JsonAuthTokenFactory: AuthTokenFactory {


    /**
     * An unsuccessful response, a missing body or data field, or an IOException all surface as a
     * RuntimeException to the caller of getToken.
     */
    private fun fetchNewToken(): FleetEngineToken {
        CrashlyticsLogger.debugTagged(TAG, "going to fetch token")

        return try {
            val response = API.getInstance().getTaskDataApi().getNewFleetEngineToken().execute()
            if (!response.isSuccessful) {
                throw RuntimeException("Could not get auth token")
            }

            val token = response.body()?.data ?: throw RuntimeException("Could not get auth token")
            // Treat the token as expired five minutes early
            val fleetEngineToken = FleetEngineToken(
                token.tripServiceToken,
                token.host,
                token.expiryTs - 5*60*1000
            )
            AppPreferences.getInstance().fleetEngineToken = fleetEngineToken
            return fleetEngineToken
        }
        catch (e: IOException) {
            throw RuntimeException("Could not get auth token", e)
        }
    }


    override fun getToken(context: AuthTokenContext): String {

        val token = AppPreferences.getInstance().fleetEngineToken
        // expiryTs is compared with System.currentTimeMillis, so it is in milliseconds; a null
        // cache entry or a passed expiry both trigger a fetch.
        return if (token == null || System.currentTimeMillis() > token.expiryTs) {
           fetchNewToken().tripServiceToken
        } else {
            token.tripServiceToken
        }
    }

    companion object {
        private const val TAG = "JsonAuthTokenFactory"
    }
}
