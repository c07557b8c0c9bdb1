/*
 * Models a non-editable checkout widget that Moshi reads from JSON and Parcelize makes passable as
 * a Parcelable; its payload sits in data, and type defaults to NON_EDITABLE_ITEMS when JSON omits
 * it.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutNonEditable(
        @Json(name = "data") val data: CheckoutNonEditableData,
        @Json(name = "action") val action: HomeScreenAction?,
        @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = "NON_EDITABLE_ITEMS",
        @Json(name = "disable") override val disabled: Boolean? = false,
        override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    /**
     * Never returns null: when JSON has no styling, this builds a CustomStyling with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
