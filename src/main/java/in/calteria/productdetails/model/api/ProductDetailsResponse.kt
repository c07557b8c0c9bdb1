/*
 * Groups a product-details response into one Parcelable value, so it can be decoded from JSON by
 * Moshi and passed between Android components in a Bundle or Intent.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.parcelize.Parcelize

/**
 * Moshi fills revampSnackBarInfo from the JSON key snackBarInfo; every other property uses its own
 * name as the key.
 */
@Parcelize
data class ProductDetailsResponse(
    val storeInfo: StoreInfo,
    val header: ProductDetailsHeader,
    val udfOfferInfo: UDFDiscount?,
    val context: StoreScreenContext,
    val flowSubtag: String,
    val tag: String,
    val eventMeta: Map<String, String>?,
    val widgets: List<HomeScreenWidget>,
    val stickyWidgets: List<HomeScreenWidget>?,
    val spyScrollData: SpyScrollData?,
    @Json(name = "snackBarInfo")
    val revampSnackBarInfo: RevampSnackBarInfo?
) : Parcelable
