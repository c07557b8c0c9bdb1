package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import android.text.SpannableString
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.revampedtasktracking.interfaces.ProgressType
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderStatusWidgetInfo
import kotlinx.parcelize.Parcelize

/**
 * Status card of order tracking: title, subtitle lines, an icon and an optional progress bar
 * that ends in its own title and subtitle.
 */
@Parcelize
data class TrackOrderStatusWidget(
    @Json(name = "id") val widgetId: String,
    @Json(name = "version") override val version: Int?,
    @Json(name = "data") val data: TrackOrderStatusWidgetData,
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?
) : TrackOrderStatusWidgetInfo, VersionedWidgetInterface, Parcelable {

    override fun title(): SpannableString = data.title.text.spannedText(data.title.span)

    override fun subtitle(): List<SpannableString> = data.subtitle.map { it.text.spannedText(it.span) }

    override fun endTitle(): SpannableString? =
        data.progressBar?.endTitle?.let { it.text.spannedText(it.span) }

    override fun endSubtitle(): List<SpannableString>? =
        data.progressBar?.endSubtitle?.map { it.text.spannedText(it.span) }

    override fun iconUrl(): String? = data.iconUrl

    override fun startTimeStamp(): Long? = data.progressBar?.startTimeStamp

    override fun duration(): Int? = data.progressBar?.duration

    /**
     * The bar type sent by the server; no bar, or a type this app does not know, shows none.
     */
    override fun progressBarType(): ProgressType =
        ProgressType.values().firstOrNull { it.name == data.progressBar?.type } ?: ProgressType.NONE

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
