/*
 * Home event carrying a fetched location with page, session and reference details; the pickup is
 * optional and the timestamp defaults to 0.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses
import `in`.calteria.homepage.network.api.HomeScreenRequest

data class LocationFetchedEvent(
  val currentPickup:Addresses? = null,
  val currentLocation: HomeScreenRequest.CurrentLocation,
  val isGpsOn:Boolean,
  val pageNumber:Int,
  val sessionId:String,
  val lastLocationUpdateTimeStamp: Long = 0,
  val platformReferenceId: String
):HomeEvent
