package app.network

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.ConnectionUtil

/**
 * Defines the standard headers for API requests. Dynamic values like the
 * auth token and user id are read each time the headers are built.
 */
object ApiHeaders {
    /**
     * Falls back to an empty string when no token is stored, so Authorization is always present in
     * getHeaders.
     */
    private val authTokenProvider: () -> String = {
        AppPreferences.getInstance().let { prefs ->
            if (prefs.getUserAuthToken().isNotNullAndNotEmpty()) prefs.getUserAuthToken()!! else ""
        }
    }

    private val userIdProvider: () -> String = {
        AppPreferences.getInstance().userId
    }

    /**
     * Read once when ApiHeaders is first loaded, so later network changes are not reflected,
     * unlike the token and user id. A null address becomes an empty string.
     */
    val ipAddress: String = (ConnectionUtil.getIpAddress(true) ?: "")

    // Standard headers with the auth token replaced by the client id and secret.
    private val credentialsProvider: () -> HashMap<String, String> = {
        HashMap<String, String>().apply {
            // Copies the standard headers first so the removal and additions below take
            // precedence; each invocation builds a new map.
            putAll(getHeaders())
            remove("Authorization")
            put(
                "client-id",
                ConstantProvider.getInstance().clientId
            )
            put(
                "client-secret",
                ConstantProvider.getInstance().clientSecret
            )
        }
    }

    /**
     * Defines all standard key-value pairs for API headers.
     * Dynamic values like the auth token are evaluated on each call.
     */
    fun getHeaders(): Map<String, String> = mapOf(
        "Authorization" to authTokenProvider(),
        "PHONE_MAKE" to CalteriaUtils.getDeviceInfo(),
        "sessionId" to ChatApplication.userSessionId,
        "appSessionId" to ChatApplication.userSessionId,
        "launchSessionId" to ChatApplication.getSessionId(),
        "userId" to userIdProvider(),
        "CLIENT_NAME" to "ANDROID",
        "clientname" to "ANDROID",
        "CLIENT_VERSION" to "3.77.0.0",
        "clientversion" to "3.77.0.0",
        "deviceId" to ChatApplication.getInstance()
            .getAndroidId(),
        "ipAddress" to ipAddress,
        "client_flavour" to "ORIGINAL_APP"
    )

    /**
     * Provides the headers carrying the client id and secret instead of the auth token.
     */
    fun getCredentialsProvider(): () -> HashMap<String, String> = credentialsProvider
}
