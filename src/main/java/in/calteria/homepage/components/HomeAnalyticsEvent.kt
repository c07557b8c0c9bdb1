/*
 * Carries one analytics event's name, optional data map, screen source and optional page details.
 */
package `in`.calteria.homepage.components

data class HomeAnalyticsEvent(
  val eventName: String,
  val eventData:Map<String,String>?,
  val screenSource: String,
  val sourcePage:String? = null,
  val pageNumber:Int? = null
)
