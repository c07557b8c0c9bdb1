/*
 * Holds that widget's payload: an optional title and the SingleItemResponse rows, with type
 * defaulting to NON_EDITABLE_ITEMS_DATA; eventMeta carries no @Json name, so Moshi expects the key
 * eventMeta.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.SingleItemResponse
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutNonEditableData(
        val title: String?,
        val items: List<SingleItemResponse>,
        @Json(name = "disable") override val disabled: Boolean? = false,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = "NON_EDITABLE_ITEMS_DATA",
        override val eventMeta: Map<String, String>? = null,
        override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    /**
     * Never returns null; a missing styling becomes an all-null CustomStyling.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
