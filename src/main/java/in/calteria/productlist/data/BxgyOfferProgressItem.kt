/*
 * Parcelable HomeScreenWidget model holding an item number, an x value and a reassignable,
 * nullable CartItem. Its viewTypeForBaseAdapter defaults to TYPE, and styling falls back to an
 * all-null CustomStyling.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import com.calteria.pojo.cart.CartItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class BxgyOfferProgressItem(
    val itemNumber: Int,
    val xValue: Int,
    var cartItem: CartItem?,
    override val viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: MutableMap<String, String>? = null,
    override val disabled: Boolean? = false,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {
    companion object {
        /**
         * Default value of viewTypeForBaseAdapter for every instance built without an explicit
         * view type.
         */
        const val TYPE = "BXGY_OFFER_PROGRESS_ITEM"
    }

    /**
     * Builds a CustomStyling with five nulls when no styling was supplied, so styling() never
     * returns null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
