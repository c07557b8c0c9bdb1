/*
 * Home-screen defer event carrying the HomeBannerLoginAction that was clicked.
 */
package `in`.calteria.defer

import `in`.calteria.home.action.HomeBannerLoginAction

data class HomeBannerClickedEvent(val homeBannerLoginAction: HomeBannerLoginAction) : HomeScreenDeferEvent()
