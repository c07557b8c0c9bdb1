/*
 * Parcelable model mapping each key under eligible_offer_item to its list of OfferEligibilityData
 * entries.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartInfo(
    @Json(name = "eligible_offer_item") val eligibleItems: Map<String, List<OfferEligibilityData>>
) : Parcelable
