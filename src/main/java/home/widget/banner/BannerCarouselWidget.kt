/*
 * Holds the data of one banner carousel widget: its title, items, disabled flag, event metadata,
 * view type, lazy-loading info and custom styling. It serves that data to adapters through the
 * widget, banner-info and lazy-loading interfaces. The view type picks the analytics logger, and
 * the caller's styling is combined with a default padding. A lazy load is needed only when a
 * target URL is present. Equality and hashing cover all seven constructor values.
 */
package home.widget.banner

import app.analytics.AnalyticsLogger
import app.analytics2.DmAnalyticsFilter
import app.analytics2.WidgetAnalyticsFilter
import com.calteria.pojo.Media
import com.calteria.pojo.MediaType
import com.calteria.utils.AppHelpers
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.BannerWidgetItem
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.widgets.banner.interfaces.BannerWidgetInfo
import widget.WidgetCallback

class BannerCarouselWidget constructor(
    private val titleText: String?,
    itemList: List<BannerWidgetItem>?, private val disabledFlag: Boolean?,
    private val eventMetaData: Map<String, String>?,
    private val viewType: String?,
    override var lazyLoading: LazyLoading?,
    private val customStyling: CustomStyling?,
) : BaseCalteriaWidget, BannerWidgetInfo, LazyLoadingSupported {

    private val itemList: List<BannerWidgetItem>? = itemList
    override fun analyticsHelper(callback: WidgetCallback): AnalyticsLogger =
        if (viewTypeForBaseAdapter == "IMAGE_COLLECTIONS_RECTANGLE")
            DmAnalyticsFilter(callback) else WidgetAnalyticsFilter(callback)

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    override fun equals() {
        super<BaseCalteriaWidget>.equals()
    }

    override fun isEmpty(): Boolean {
        // A null list is not counted as empty: only a non-null list with zero items gives true,
        // even though items() turns null into an empty list.
        return this.itemList?.isEmpty() == true
    }

    override fun widgetId(): String? {
        // The widget id is the lazy-loading reference id, so it is null whenever lazyLoading is
        // null.
        return lazyLoading?.reference_id
    }

    override fun enabled(): Boolean {
        // A null flag counts as enabled; only an explicit true disables the widget.
        return disabledFlag == null || !disabledFlag
    }

    override fun items(): List<BannerWidgetItem> {
        return itemList.orEmpty()
    }

    override fun title(): String? {
        return titleText
    }

    /**
     * Delegates to styling() so both accessors give the same result.
     */
    override fun getWidgetStyling(): CustomStyling {
        return styling()
    }

    override fun styling(): CustomStyling {
        // The default is SpacingStruct(16, 16, 0, 0) with every other styling part null; the
        // result is whatever withDefaultPadding builds from it and the custom styling.
        return AppHelpers.withDefaultPadding(
            customStyling,
            CustomStyling(SpacingStruct(16, 16, 0, 0), null, null, null, null)
        )
    }

    override val viewTypeForBaseAdapter: String? get() = viewType

    override val eventMeta: Map<String, String>? get() = eventMetaData

    override fun getLazyLoadData(): LazyLoading? {
        return lazyLoading
    }

    /**
     * True only when lazyLoading is non-null and its targetUrl is neither null nor empty.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

    /**
     * Compares the seven constructor values with ==, so two instances with equal contents are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerCarouselWidget) return false
        if (titleText != other.titleText) return false
        if (itemList != other.itemList) return false
        if (disabledFlag != other.disabledFlag) return false
        if (eventMetaData != other.eventMetaData) return false
        if (viewType != other.viewType) return false
        if (lazyLoading != other.lazyLoading) return false
        if (customStyling != other.customStyling) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields in the same order as equals, combined with a multiplier of 31 and 0
        // for each null, so equal instances hash alike.
        var result = titleText?.hashCode() ?: 0
        result = 31 * result + (itemList?.hashCode() ?: 0)
        result = 31 * result + (disabledFlag?.hashCode() ?: 0)
        result = 31 * result + (eventMetaData?.hashCode() ?: 0)
        result = 31 * result + (viewType?.hashCode() ?: 0)
        result = 31 * result + (lazyLoading?.hashCode() ?: 0)
        result = 31 * result + (customStyling?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerCarouselDTO(title=" + titleText + ", items=" + itemList + ", disabled=" + disabledFlag +
            ", eventMeta=" + eventMetaData + ", viewTypeForBaseAdapter=" + viewType +
            ", lazyLoading=" + lazyLoading + ", styling=" + customStyling + ")"
    }

    companion object {
        // Falls back to an image media built from the title when no media is given.
        fun createMediaObjectFromWidget(
            title: String?,
            media: Media?
        ): Media {
            // A non-null media is returned unchanged and the title is ignored; otherwise a null
            // title becomes "".
            return media ?: Media((title ?: ""), null, null, MediaType.IMAGE, null)
        }
    }
}
