/*
 * Parcelable JSON model of a sku_id and its variant_ids list, both required because neither is
 * nullable.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
@Parcelize
data class OfferEligibilityData(
  @Json(name = "sku_id") val skuId: String,
  @Json(name = "variant_ids") val variantIds: List<String>
) : Parcelable
