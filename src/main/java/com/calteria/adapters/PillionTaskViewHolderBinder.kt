/*
 * Holds Gson-mapped data shapes for a pillion task: pickup and drop locations with a ttl, plus
 * display statuses; @Keep keeps the classes and field names from being shrunk, since Gson matches
 * JSON keys by field name.
 */
package com.calteria.adapters

import androidx.annotation.Keep
import com.google.gson.Gson

object PillionTaskViewHolderBinder {
  private val gson = Gson()

  @Keep
  data class TaskProperties(
    val pickup: LocationDetail,
    val drop: LocationDetail,
    val ttl: Long
  )

  @Keep
  data class DisplayStatus(
    val text: String, val isVisible: Boolean, val last_updated: Long
  )

  @Keep
  class DisplayStatuses : ArrayList<DisplayStatus>()

  @Keep
  data class LocationDetail(
    val name: String,
    val address_line: String,
    val area_id: Int,
    val zone: String,
    val lat: Double,
    val address_id: Int,
    val lng: Double
  )
}
