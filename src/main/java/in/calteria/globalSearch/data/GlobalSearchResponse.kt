/*
 * Holds a global search result: tabs, a next-page flag, widgets, and store, offer, discount and
 * snackbar data, and it can be passed through a Parcel. Both flowSubtag and eligibleFeatures carry
 * a Gson SerializedName and a Moshi Json name, so either library maps their snake_case keys.
 * revampSnackBarInfo has only the Moshi name, so Gson matches it by the property name instead.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel read and write code from the constructor properties. Every field is
 * nullable, so readers must handle absent values.
 */
@Parcelize
data class GlobalSearchResponse(
        val tabs: List<SearchTabs>?,
        val next: Boolean?,
        val widgets: List<HomeScreenWidget?>?,
        @SerializedName("flow_subtag")
        @Json(name="flow_subtag") val flowSubtag: String?,
        val eventMeta: Map<String, String>?,
        val storeInfo: StoreInfo?,
        val udfOfferInfo: UDFDiscount?,
        val context: StoreScreenContext?,
        val discountOptions:List<DiscountOptions>?,
        @SerializedName("eligible_features")
        @Json(name="eligible_features") val eligibleFeatures: EligibleFeature?,
        @Json(name="snackBarInfo")val revampSnackBarInfo: RevampSnackBarInfo?

) : Parcelable
