/*
 * Holds a custom page reply as Moshi maps it from JSON: paging flag, header, store and search
 * context, discount and snackbar data, plus the widget lists to render. Being Parcelable, the
 * parsed reply can be passed whole between Android components.
 */
package `in`.calteria.customPage.data

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so every property type must be
 * parcelable too. Without a Json name, discountOptions uses its property name as key, while
 * revampSnackBarInfo reads "snackBarInfo".
 */
@Parcelize
data class CustomPageResponse(
        @Json(name = "context") val context : StoreScreenContext?,
        @Json(name = "eventMeta") val eventMeta : Map<String, String>?,
        @Json(name = "flow_subtag") val flowSubtag : String?,
        @Json(name = "header") val header : CustomPageHeader?,
        @Json(name = "next_page") val nextPage : Boolean?,
        @Json(name = "page_identifier") val pageIdentifier : String,
        @Json(name = "searchContext") val searchContext : SearchContext?,
        @Json(name = "storeInfo") val storeInfo : StoreInfo?,
         @Json(name = "udfOfferInfo") val udfOfferInfo : UDFDiscount?,
        @Json(name = "widgets") val widgets: List<HomeScreenWidget>,
        @Json(name = "stickyWidgets") val stickyWidgets: List<HomeScreenWidget>?,
         val discountOptions:List<DiscountOptions>?,
         @Json(name = "funnelId") val funnelId: String?,
         @Json(name = "snackBarInfo") val revampSnackBarInfo: RevampSnackBarInfo?
) : Parcelable
