/*
 * Carries guest mode, an optional home-screen context and a last-click timestamp as one immutable
 * request.
 */
package `in`.calteria.homepage.data

import `in`.calteria.homepage.network.api.HomeScreenABContext

data class FetchCalteriaCashRequest(
    val isGuestModeOn: Boolean,
    val homeScreenABContext: HomeScreenABContext?,
    val calteriaCashLastClickedTimestamp: Long,
)
