/*
 * Holds an SOS button's icon URL and phone number, read by Moshi from the JSON keys url and phone.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SosButtonData(
    @Json(name = "url") val iconUrl : String,
    @Json(name = "phone") val phoneNumber : String
) : Parcelable{
}
