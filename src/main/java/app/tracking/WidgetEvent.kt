/*
 * Pairs a home-screen widget with a type string and an integer position.
 */
package app.tracking

import `in`.calteria.home.http.HomeScreenWidget

data class WidgetEvent(
  val type: String,
  val position: Int,
  val widget: HomeScreenWidget
)
