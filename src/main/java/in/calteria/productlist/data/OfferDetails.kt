package `in`.calteria.productlist.data

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.productlist.OfferTypes
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.KotshiJsonAdapter

/**
 * type is non-nullable, while offerId may be absent or null.
 */
@KotshiJsonAdapter
@Parcelize
data class OfferDetails(
  @Json(name = "type") val type: OfferTypes,
  @Json(name = "offerId") val offerId: String?
) : Parcelable
