/*
 * Holds process-wide mutable flags for the home page and the location prompt, and builds full URLs
 * by appending an endpoint to a base taken from BaseUrlProvider. Auth URLs choose their base from
 * the staging preference. Home and location URLs refresh the provider's base before reading it, so
 * that order must be kept.
 */
package `in`.calteria.dns.data

import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.homepage.location.LocationPermissionBlockerState

object InMemoryServerConfigRouter : AuthenticatorService {


    var homepageSuccessfullyLoadedForTheFirstTime = false
    var locationAlreadyUpdated = LocationPermissionBlockerState.INITIAL
    override fun getAuthBaseUrl(endpoint: String): String {
        val prod = BaseUrlProvider.getDebugBaseUrl()
        val staging = BaseUrlProvider.getBaseUrl()
        // With staging enabled the base comes from getDebugBaseUrl(), held in prod; otherwise it
        // comes from getBaseUrl().
        val baseUrl = if (ConfigPreferences.isStagingUrlEnabled()) prod else staging
        return baseUrl + endpoint
    }

    /**
     * Refreshes first so the URL uses the latest base, e.g. next "p2" gives
     * ".../pagination_v1/p2". CalteriaInfra is always returned as the source.
     */
    fun getHomeBaseUrl(next: String): Pair<String, HomeServerDataSource> {
        BaseUrlProvider.refreshBaseUrl()
        val baseUrl = BaseUrlProvider.getBaseUrl()
        return "$baseUrl/api/gateway/proxy/page/v1/appui/calteria_daily/version/pagination_v1/$next" to CalteriaInfra
    }


    /**
     * The refresh must run before getBaseUrl() so the returned URL uses the refreshed base.
     */
    fun getLocationBaseUrl(endpoint: String): String {
        BaseUrlProvider.refreshLocationBaseUrl()
        return BaseUrlProvider.getBaseUrl() + endpoint
    }
}
