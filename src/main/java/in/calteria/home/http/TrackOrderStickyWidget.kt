/*
 * Models the home screen's sticky order-tracking widget as a Moshi-mapped, parcelable data class,
 * giving its nullable fields defaults for the widget interfaces. Its identity is the widget type
 * joined by a pipe to the task reference id, a format the companion also builds and strips. The
 * companion can also assemble one locally from caller-supplied text.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.action.OrdersTabAction
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackOrderStickyWidget(
    @Json(name = "id")
    val widgetId: String?,
    override val version: Int?,
    override val disabled: Boolean?,
    @Json(name = "reference_id")
    val referenceId: String?,
    val data: TrackOrderStickyWidgetData?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?
) : Parcelable, VersionedWidgetInterface, HomeScreenWidget {
    /**
     * A missing version is reported as 0.
     */
    override fun version() = version ?: 0
    override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(this)
    override fun styling(): CustomStyling {
        // A missing styling becomes an all-null CustomStyling.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun widgetId(): String {
        // A null data yields "HOME_TRACK_ORDER|null" through string interpolation, so the
        // serialized widgetId field is not used here.
        return "$TYPE|${data?.taskReferenceId}"
    }

    companion object {
        const val TYPE = "HOME_TRACK_ORDER"

        fun getUniqueTaskSpecificId(taskId: String) = "$TYPE|$taskId"

        // Strips the task-specific suffix appended by getUniqueTaskSpecificId
        fun sanitizeWidgetId(widgetId: String) = if (widgetId.contains("|")) widgetId.split("|")[0] else widgetId

        fun getMultipleTasksHardCodedWidget(textToDisplay: String): TrackOrderStickyWidget {
            val widgetId = UUID.randomUUID().toString()
            val referenceId = TYPE
            // The span covers the whole text, for example length 8 for "2 orders".
            val calteriaSpan = textToDisplay.let { CalteriaSpan(it.length, "#000000", 0) }
            val spannableText = SpanText(textToDisplay, listOf(calteriaSpan))
            val data = TrackOrderStickyWidgetData(TYPE, null, listOf(TrackOrderStickyItem(spannableText, null, "View", OrdersTabAction("ORDERS_TAB"), null, null, false)))
            // Version -1 with a random UUID id; since data has no task reference id, widgetId()
            // returns "HOME_TRACK_ORDER|null".
            return TrackOrderStickyWidget(widgetId, -1, false, referenceId, data, TYPE, styling = null)
        }
    }

}
