/*
 * Retries rejected OkHttp requests with a JWT Authorization header, refreshing the stored token
 * when it was the one rejected. authenticate compares the failed request's header with the token
 * in preferences, and only a match with a 401 triggers a blocking refresh call. prefixJwt saves
 * the result, and the new session id is saved too. Because authenticate is synchronized and saves
 * before returning, a concurrent request rejected with the old token finds the newer stored token
 * and is retried without a second refresh.
 */
package app.interceptor

import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenRequest
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenResponse
import com.calteria.utils.CalteriaUtils
import okhttp3.Request
import okhttp3.Authenticator
import okhttp3.Response
import okhttp3.Route
import `in`.calteria.dns.data.AuthenticatorService
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.extensions.isNotNullAndNotEmpty
import logging.CrashlyticsLogger
import logging.TaggedException
import preferences.DunzoPreferences

class AuthTokenAuthenticator(
    private val preferences: DunzoPreferences,
    private val authService: AuthenticatorService = InMemoryServerConfigRouter,
) : Authenticator {

    private val logTag = "AuthTokenAuthenticator"

    /**
     * Token used for every retry. It is cleared before each refresh attempt, so a failed refresh
     * gives up instead of retrying with a stale value.
     */
    private var authToken = ""

    /**
     * Can be assigned from outside; getRefreshAuthTokenApi falls back to the API singleton while
     * it is unassigned.
     */
    lateinit var mRefreshAuthTokenApi: API.RefreshAuthTokenInterface
    private val forbiddenCode = 403
    private val httpOkCode = 200

    /**
     * Runs after a rejected response. Returns the request to retry with authToken, or null to give
     * up when no token is stored or the stored token could not be refreshed.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // With no stored token there is nothing to retry with, so null lets OkHttp deliver the
        // rejected response.
        val authHeader = preferences.getUserAuthToken() ?: return null

        val header = response.request.headers.get("Authorization")
        // A refresh is attempted only when the rejected request carried the stored token.
        // Otherwise the request is retried with the stored token, which is newer.
        if (authHeader == header) {
            val url = response.request.url.toUrl().host + response.request.url.toUrl().path
            val code = response.code
            // Cleared so that every failure path below, and any code other than 401, leaves it
            // empty and ends in null.
            authToken = ""

            // the stored token was rejected: try to refresh it
            if (code == 401) {
                timber.log.Timber.i("+++ Error retrofit 1 before acquiring Lock $code $url")
                // Stored tokens carry a "JWT " prefix but the refresh request takes the bare
                // token, so "JWT abc" becomes "abc".
                val actualAuthHeader = preferences.getUserAuthToken().orEmpty().removePrefix("JWT ")
                timber.log.Timber.i("+++ Error retrofit 1 inside Lock $code $url")
                if (actualAuthHeader.isNotNullAndNotEmpty()) {
                    try {
                        val interfaceApi = getRefreshAuthTokenApi()
                        val deviceId = preferences.getAuthSessionId()
                        val refreshAuthTokenRequest = RefreshAuthTokenRequest(actualAuthHeader, deviceId)
                        // execute runs synchronously while the lock is held, so other rejected
                        // requests wait for this refresh.
                        val tokenResponse =
                            interfaceApi.refreshAuthToken(
                                authService.getAuthBaseUrl("/api/gateway/proxy/auth/v0/sessions/token"),
                                refreshAuthTokenRequest
                            )
                                .execute()

                        if (tokenResponse.isSuccessful &&
                            tokenResponse.code() == httpOkCode && tokenResponse.body() != null
                        ) {
                            val refreshAuthTokenResponse: RefreshAuthTokenResponse? = tokenResponse.body()
                            refreshAuthTokenResponse?.data?.apply {
                                // prefixJwt also persists the token, so later requests rejected
                                // with the old token take the else branch below.
                                authToken = prefixJwt(token)
                                preferences.setAuthSessionId(sessionId)
                            }
                        } else if (tokenResponse.code() == forbiddenCode) {
                            CalteriaUtils.logout(ChatApplication.getInstance())
                            CalteriaUtils.logUnauthorizedLogout(url)
                        } else {
                            logError(
                                tag = logTag,
                                exception = IllegalStateException(
                                    "$logTag: non $forbiddenCode error code " +
                                        "${tokenResponse.code()} ${tokenResponse.errorBody() ?: ""}"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception from the refresh call, such as a network failure, is only
                        // logged; authToken stays empty.
                        logError(
                            logTag,
                            "$logTag: Exception occurred ${e.message ?: "some error"}",
                            e
                        )
                    }
                } else {
                    logError(
                        logTag,
                        "Authenticator token empty",
                        IllegalStateException(
                            "$logTag: Token is empty for url " +
                                "$url \n response code: $code"
                        )
                    )
                }
                authToken = authToken
                timber.log.Timber.i("+++ Error retrofit 1 releasing Lock $url")
            }
            if (authToken.isEmpty()) return null
        } else {
            // The rejected request carried a token other than the stored one, so it is retried
            // with the stored token and no refresh call.
            authToken = authHeader
        }
        return response.request.newBuilder().header("Authorization", authToken).build()
    }

    fun getRefreshAuthTokenApi(): API.RefreshAuthTokenInterface {
        return if (::mRefreshAuthTokenApi.isInitialized) {
            mRefreshAuthTokenApi
        } else {
            API.getInstance().refreshAuthApi
        }
    }

    fun logError(tag: String, message: String? = null, exception: Throwable) {
        CrashlyticsLogger.recordError(
            TaggedException(
                tag,
                message,
                exception
            )
        )
    }

    /**
     * Saves the prefixed token to preferences as a side effect, e.g. "abc" is stored and returned
     * as "JWT abc".
     */
    fun prefixJwt(token: String): String {
        val jwtToken = "JWT $token"
        preferences.setUserAuthToken(jwtToken)
        return jwtToken
    }
}
