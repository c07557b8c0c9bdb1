/*
 * Models a versioned OTP widget parsed from JSON by Moshi. The OTP getters read through the nested
 * data object down to its OTP view data, while the id, version and event meta come from top-level
 * fields. The nullable version and styling are given defaults when read. widget() serialises the
 * whole object back to JSON.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedtasktracking.interfaces.OTPWidgetInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class OTPWidget(
    @Json(name = "id") val widgetId: String,
    @Json(name = "version") override val version: Int?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    @Json(name = "data") val data: OTPWidgetData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?
) : OTPWidgetInfo, VersionedWidgetInterface, Parcelable {

    override fun otpText(): SpanText {
        return data.otpViewData.text
    }

    override fun otpIcon(): String {
        return data.otpViewData.iconUrl
    }

    override fun otpBackgroundColor(): String {
        return data.otpViewData.bgColor
    }

    override fun otpAction(): HomeScreenAction {
        return data.otpViewData.action
    }

    override fun title(): SpanText {
        return data.title
    }

    override fun subtitle(): SpanText? {
        return data.subtitle
    }

    /**
     * Falls back to a styling object with all five fields null, so callers always get a non-null
     * value.
     */
    override fun styling(): CustomStyling =
        styling ?: CustomStyling(null, null, null, null, null)

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    /**
     * Creates a new HomeScreenWidgetsTypeAdapter on each call and uses it to serialise this
     * widget.
     */
    override fun widget(): String {
        return HomeScreenWidgetsTypeAdapter().toJson(this)
    }

    /**
     * A missing version reads as 0.
     */
    override fun version(): Int {
        return version ?: 0
    }

    override fun widgetId(): String = widgetId

    companion object {
        const val TYPE = "OTP"
    }
}
