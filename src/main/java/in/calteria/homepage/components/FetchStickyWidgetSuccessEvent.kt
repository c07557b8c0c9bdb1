/*
 * HomeEvent carrying one non-null HomeScreenWidget; equality follows that widget's own equality.
 */
package `in`.calteria.homepage.components

import `in`.calteria.home.http.HomeScreenWidget

data class FetchStickyWidgetSuccessEvent(val stickyWidget: HomeScreenWidget) : HomeEvent
