/*
 * A serializable, parcelable model of a scrollable banner carousel widget, decoded from JSON under
 * the TYPE serial name with snake_case field names. It exposes its fields through the carousel,
 * widget and lazy-loading interfaces, substituting defaults where values are null. Styling falls
 * back to padding chosen by item count, and lazy loading is requested only when a target URL is
 * present.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcelable
import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.SpacingStruct
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName(AutoScrollCarouselWidgetRevamped.TYPE)
data class AutoScrollCarouselWidgetRevamped(
    @SerialName("id") val widgetId: String?,
    val title: String?,
    @SerialName("right_title") val rightTitle: String?,
    override val items: List<AutoScrollCarouselWidgetItem>?,
    override val autoScroll: Boolean?,
    override val aspectRatio: Float?,
    override val scrollFrequency: Int?,
    override val eventMeta: Map<String, String>? = null,
    @SerialName("disable") override val disabled: Boolean?,
    override var viewTypeForBaseAdapter: String? = TYPE,
    var hasPadding: Boolean? = null,
    @SerialName("lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?,
    val isSeparatorEnabled: Boolean?
) : AutoScrollCarouselWidgetInfo, CalteriaWidget, Parcelable, LazyLoadingSupported {

    override fun styling(): CustomStyling? {
                // One item gets 16 on all four spacing values; any other count, including null
                // items, gets 0 as the fourth value.
                return getStyling(
            styling, if (items?.size == 1) CustomStyling(SpacingStruct(16,16,16,16), null, null, null, null) else CustomStyling(
                SpacingStruct(16, 16, 16, 0), null, null, null, null
            )
        )
    }

    // Uses the default styling when none is set, or only its padding when the padding is missing.
    private fun getStyling(
        styling: CustomStyling?,
        defaultStyling: CustomStyling
    ): CustomStyling? {
        return when {
            styling == null -> defaultStyling
            styling.padding == null ->
                styling.copy(
                padding = defaultStyling.padding)
            else -> styling
        }
    }

    override val lazyLoadData: LazyLoading?
        get() = lazyLoading

    /**
     * Yields an empty string when eventMeta or its "widget_hashKey" entry is missing.
     */
    override val widgetHashkey: String
        get() = eventMeta?.get("widget_hashKey") ?: ""

    override fun needToLazyLoad(): Boolean {
        // True only when lazyLoading exists and its targetUrl is non-null and non-empty.
        return !this.lazyLoading?.targetUrl.isNullOrEmpty()
    }

    override fun showSeparator(): Boolean {
        return isSeparatorEnabled ?: false
    }

    /**
     * Comes from lazyLoading's reference_id, not the widgetId field, so it is null without
     * lazyLoading.
     */
    override fun widgetId(): String? = lazyLoading?.reference_id
    override fun hasPadding(): Boolean {
        // An unset value means padded, while an unset separator flag means no separator.
        return hasPadding?:true
    }

    override fun title(): String? = title
    override fun subtitle(): String? = rightTitle
    /**
     * Null items count as not empty; only an empty list returns true.
     */
    override fun isEmpty(): Boolean = items?.isEmpty() == true

    companion object {
        const val TYPE = "BANNER_TYPE_SCROLLABLE_REVAMP_V1"
    }
}
