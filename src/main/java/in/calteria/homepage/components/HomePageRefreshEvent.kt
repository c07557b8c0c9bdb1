/*
 * Home event asking for a page refresh, carrying whether GPS is on.
 */
package `in`.calteria.homepage.components

data class HomePageRefreshEvent(
  val isGpsOn :Boolean
) : HomeEvent
