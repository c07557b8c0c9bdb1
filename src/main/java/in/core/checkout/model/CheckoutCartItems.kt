/*
 * Widget model for the checkout item list, read from JSON by Moshi and passed between Android
 * components as a Parcelable. It pairs the item list response with an action, and carries an
 * extras payload that is not mapped from JSON and can be set later.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutCartItems(@Json(name = "data") val data: ItemListDataResponse?,
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean?= false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "ITEMS",
    var extras: CheckoutCartItemsData? = null,
    override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {

  /**
   * Never returns null: a missing styling falls back to a CustomStyling with every field null.
   */
  override fun styling(): CustomStyling {
    return styling ?: CustomStyling(null, null, null, null, null)
  }
}
