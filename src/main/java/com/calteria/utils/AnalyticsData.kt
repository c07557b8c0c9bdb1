package com.calteria.utils

/**
 * Extra properties sent with analytics events. Analytics sends each field under its snake_case
 * name.
 */
object AnalyticsData {

  /**
   * The user's area and city, and tracking data such as the funnel id.
   */
  data class EventProperties(
    val areaId: Int? = null,
    val cityId: Int? = null,
    val trackingData: Map<String, String?>? = null
  )
}
