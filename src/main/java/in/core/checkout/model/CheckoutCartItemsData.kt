/*
 * Parcelable widget model holding the checkout cart's line items and sampling items, with flags
 * for repeat mode and order editing. By default it is shown by the base adapter under the
 * "CART_ITEMS_DATA" view type.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutCartItemsData(
    val cartItems: List<CheckoutSingleCartItem>,
    val editOrderEnabled: Boolean = false,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "CART_ITEMS_DATA",
    val isInRepeatMode: Boolean,
    val samplingCartItems: List<CheckoutSamplingCartItem>,
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget, Parcelable {
  /**
   * Absent styling yields a CustomStyling with all fields null, so callers never receive null.
   */
  override fun styling(): CustomStyling {
    return styling ?: CustomStyling(null, null, null, null, null)
  }
}
