package `in`.calteria.pnd.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Moshi reads addressId from the JSON key address_id.
 */
@Parcelize
data class AddressDetails(
    @Json(name = "address_id")
    val addressId: String
) : Parcelable
