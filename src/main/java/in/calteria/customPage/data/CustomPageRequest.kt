package `in`.calteria.customPage.data

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.customPage.pagination.PaginationRequest
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.Parcelize

/**
 * A PaginationRequest; lastPageIdentifier is nullable. All other fields are
 * non-null, and every JSON key matches its property name.
 */
@Parcelize
data class CustomPageRequest(
  @Json(name = "context") val context: StoreScreenContext,
  @Json(name = "currentLocation") val currentLocation: CurrentLocation,
  @Json(name = "layoutId") val layoutId: String,
  @Json(name = "sessionId") val sessionId: String,
  @Json(name = "supportedWidgetTypes") val supportedWidgetTypes: List<String>,
  @Json(name = "lastPageIdentifier") val lastPageIdentifier: String?
) : Parcelable, PaginationRequest
