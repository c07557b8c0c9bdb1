package `in`.calteria.pillion.network

import com.calteria.utils.BaseUrlProvider

/**
 * Base URL of the bike-taxi APIs: the app's API base URL, read from the provider on each use.
 */
val PILLION_API_BASE_URL: String
    get() = BaseUrlProvider.getBaseUrl()
