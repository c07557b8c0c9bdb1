/*
 * Builds the body for a search recommendation call from the search screen state and the product
 * being viewed. The companion factory turns each cart entry and the current item into CartItem
 * values. It takes discount options, dzid, city and coordinates from the screen data, and the user
 * id from the session. The Json annotations give the keys Moshi uses, and Parcelize lets the
 * request be passed in a Bundle.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.UserSession
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.globalSearch.GlobalSearchStateModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchRecommendationRequest(
    @Json(name = "cart_items")
    val cartItems: List<CartItem>,
    @Json(name = "current_item_details")
    val currentItemDetails: CartItem,
    @Json(name = "discount_options")
    val discountOptions: List<DiscountOptions>,
    val dzid: String,
    @Json(name = "location_details")
    val locationDetails: LocationDetails,
    @Json(name = "user_id")
    val userId: String,
) : Parcelable {
    companion object {
        fun createSearchRecommendationRequest(
            searchViewModel: GlobalSearchStateModel,
            currentItem: ProductItem
        ): SearchRecommendationRequest {
            // A null cart list becomes an empty list, and a cart entry with no product still adds
            // a CartItem whose fields are all null.
            val cartItems = searchViewModel.currentCartItems?.map {
                CartItem(
                    skuId = it.product?.skuId,
                    variantId = it.product?.latestVariant?.variantId,
                    variantName = it.product?.title,
                )
            } ?: emptyList()
            val currentItemDetails = CartItem(
                skuId = currentItem.skuId,
                variantId = currentItem.latestVariant?.variantId,
                variantName = currentItem.title
            )
            // If the screen has no context, the discount options are empty and dzid falls back to
            // a blank string.
            val discountOptions =
                searchViewModel.screenData.context?.discountOptions
                    ?: emptyList()
            val dzid = searchViewModel.screenData.context?.dzid ?: ""
            // Coordinates arrive as strings and are parsed to Float, so "12.97" becomes 12.97f and
            // text that is not a number becomes null.
            val locationDetails = LocationDetails(
                searchViewModel.screenData.city,
                lat = searchViewModel.screenData.location.lat?.toFloatOrNull(),
                lng = searchViewModel.screenData.location.lng?.toFloatOrNull()
            )
            val userId = UserSession.getInstance().userId
            return SearchRecommendationRequest(
                cartItems,
                currentItemDetails,
                discountOptions,
                dzid,
                locationDetails,
                userId
            )
        }
    }
}
