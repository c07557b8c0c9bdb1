/*
 * Builds the home screen request body, which Moshi serializes and Android can pass between
 * components as a Parcelable. Annotated properties use snake_case JSON keys such as "session_id",
 * while unannotated ones keep their Kotlin names. The nested CurrentLocation carries coordinates
 * with manual and GPS flags, and its factories cover cases without full accuracy data.
 * SendSnappedAddress pairs an optional address with such a location.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeScreenRequest(
    val supportedWidgetTypes: List<String>,
    val currentLocation: CurrentLocation,
    @Json(name = "intent_data")
    val intentRequestData: IntentRequestData,
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "last_page_identifier")
    val lastPageIdentifier: String? = null,
    val tabContext: TabContext? = null,
    @Json(name = "cart_data")
    val cartInfo: CartInfoRequestData? = null,
    @Json(name = "platform_reference_id")
    val platformReferenceId: String
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Parcelize
    data class CurrentLocation(
        @Json(name = "lat")
        val latitude: Double?,
        @Json(name = "lng")
        val longitude: Double?,
        val accuracy: Double?,
        val manual: Boolean,
        val isGpsOn: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Latitude, longitude and accuracy are all null, so only the caller's manual and GPS
             * flags reach the server.
             */
            fun gpsCoordinatesUnavailable(manual: Boolean, isGpsOn: Boolean): CurrentLocation {
                return CurrentLocation(null, null, null, manual, isGpsOn)
            }

            /**
             * Accuracy is left null and both flags are false, whatever the coordinates.
             */
            fun locationForProductListRequest(latitude: Double?, longitude: Double?) =
                CurrentLocation(latitude, longitude, null, false, false)
        }
    }

    @Parcelize
    data class SendSnappedAddress(
        val address: Addresses? = null,
        val location: CurrentLocation
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }
}
