package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import android.text.SpannableString
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedtasktracking.interfaces.DeliveryAddressWidgetInfo
import kotlinx.parcelize.Parcelize

/**
 * The address an order goes to, with its title, an optional tag and an icon.
 */
@Parcelize
data class DeliveryAddressWidget(
    @Json(name = "id") val widgetId: String,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    @Json(name = "version") override val version: Int?,
    @Json(name = "data") val data: DeliveryAddressWidgetData
) : DeliveryAddressWidgetInfo, VersionedWidgetInterface, Parcelable {

    override fun iconUrl(): String = data.iconUrl

    override fun tag(): SpannableString? = data.tag?.let { it.text.spannedText(it.span) }

    override fun title(): SpannableString = data.title.text.spannedText(data.title.span)

    override fun address(): SpannableString = data.address.text.spannedText(data.address.span)

    /**
     * A missing styling becomes an all-null CustomStyling, so callers never get null.
     */
    override fun styling(): CustomStyling =
        styling ?: CustomStyling(null, null, null, null, null)

    override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(this)

    /**
     * A missing version is reported as 0.
     */
    override fun version(): Int = version ?: 0

    override fun widgetId(): String = widgetId
}
