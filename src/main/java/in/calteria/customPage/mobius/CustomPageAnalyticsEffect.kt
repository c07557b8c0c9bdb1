/*
 * Analytics effect in which both the data map and its individual values may be null.
 */
package `in`.calteria.customPage.mobius

data class CustomPageAnalyticsEffect(
  val eventName: String,
  val eventData: Map<String, String?>?,
  val sourcePage: String,
  val landingPage: String

) : CustomPageEffect
