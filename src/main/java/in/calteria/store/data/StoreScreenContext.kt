/*
 * Carries where the user came from into the store page: landing source, subtag, search text,
 * previous stockout level, discount options, offer ids and location. It is sent as the request's
 * "context" object and, as a Parcelable, can be passed in Android bundles.
 */
package `in`.calteria.store.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.DiscountOptions

import kotlinx.parcelize.Parcelize

/**
 * Because dzid is a var, changing it after construction also changes this data class's equals and
 * hashCode.
 */
@Parcelize
data class StoreScreenContext(
    @SerializedName("discountOptions") @Json(name = "discountOptions") val discountOptions: List<DiscountOptions>?,
    @SerializedName("landingFrom") @Json(name = "landingFrom") val landingFrom: String?,
    @SerializedName("subTag") @Json(name = "subTag") val subTag: String?,
    @SerializedName("searchText") @Json(name = "searchText") val searchText: String?,
    @SerializedName("prevPageStockoutLevel") @Json(name = "prevPageStockoutLevel") val prevPageStockOutLevel: String?,
    @SerializedName("iconReferenceId") @Json(name = "iconReferenceId") val iconReferenceId: String? = null,
    @SerializedName("dzid") @Json(name = "dzid") var dzid: String? = null,
    @Json(name = "exclusiveOfferIds") val exclusiveOfferIds: List<String>?,
    val location: UserLocation? = null
) : Parcelable
