/*
 * Model for a discount widget holding a list of discount options. The @Parcelize annotation
 * generates its parcel code, and styling() never returns null.
 */
package `in`.core.model

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountWidget(
    val discountOptions: List<DiscountOptions>,
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "disable")
    override val disabled: Boolean?,
    override val eventMeta: Map<String, String>?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    /**
     * A missing styling becomes a CustomStyling with all five arguments null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
