/*
 * Models the tipping widget shown among the home-screen widgets: it wraps a TippingData payload
 * with an optional action, disable flag, event metadata and view type. Moshi and Gson read each
 * property under the same JSON key, so either parser gives the same object. The styling property
 * has no annotation, so both read it under its property name.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the primary constructor, so every constructor property
 * must be a type it can write.
 */
@Parcelize
data class Tipping(
    @Json(name = "data")
    @SerializedName("data")
    val data: TippingData,
    @Json(name = "action")
    @SerializedName("action")
    val action: HomeScreenAction?,
    @Json(name = "disable")
    @SerializedName("disable")
    override val disabled: Boolean = false,
    @Json(name = "event_meta")
    @SerializedName("event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type")
    @SerializedName("type")
    override var viewTypeForBaseAdapter: String? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    // A null styling falls back to an all-null CustomStyling, as the other home widgets do.
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        const val TYPE = "TIPPING_DATA"
    }
}
