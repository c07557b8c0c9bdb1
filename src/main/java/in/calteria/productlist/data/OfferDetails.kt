/*
 * Parcelable JSON model pairing an OfferTypes value with an optional offer id.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.productlist.OfferTypes
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
@Parcelize
data class OfferDetails(
  @Json(name = "type") val type: OfferTypes,
  @Json(name = "offerId") val offerId: String?
) : Parcelable
