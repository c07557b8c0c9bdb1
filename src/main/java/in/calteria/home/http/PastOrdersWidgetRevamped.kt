/*
 * Holds the revamped past-orders home widget as decoded from JSON fields and passes its title,
 * subtitle, icon, action, tiles and styling to the past-order widget interfaces. It also reports
 * lazy-loading state through the LazyLoadingSupported interface. writeToParcel and CREATOR share
 * one fixed field order. Each nullable list, map, flag or nested object is preceded by an int
 * marker, 0 for null and 1 for present. Any change to one side must be made to the other in the
 * same position.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetInfo
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import kotlinx.parcelize.parcelableCreator

/**
 * Only viewTypeForBaseAdapter and eventMeta have defaults, so JSON without a type still reports
 * TYPE.
 */
data class PastOrdersWidgetRevamped(
    @Json(name = "title")
    val title: String?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "action")
    val action: HomeScreenAction?,
    @Json(name = "items")
    val items: List<PastOrderWidgetItemRevamped>?,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "lazy_loading")
    override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?
) : HomeScreenWidget, PastOrderWidgetInfo, LazyLoadingSupported {
    companion object {
        const val TYPE = "PAST_ORDERS_REVAMP_V1"
        @JvmField
        val CREATOR = object : Parcelable.Creator<PastOrdersWidgetRevamped> {
            // Reads back in exactly the order writeToParcel wrote. A marker of 0 leaves that field
            // null and consumes nothing more for it.
            override fun createFromParcel(parcel: Parcel): PastOrdersWidgetRevamped {
                return PastOrdersWidgetRevamped(
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    icon = parcel.readString(),
                    action = parcel.readParcelable(PastOrdersWidgetRevamped::class.java.classLoader),
                    items = if (parcel.readInt() == 0) null else mutableListOf<PastOrderWidgetItemRevamped>().apply {
                        repeat(parcel.readInt()) {
                            val item = PastOrderWidgetItemRevamped.CREATOR.createFromParcel(parcel)
                            add(item)
                        }
                    },
                    eventMeta = if (parcel.readInt() == 0) null else mutableMapOf<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>,
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    viewTypeForBaseAdapter = parcel.readString(),
                    lazyLoading = if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(
                        parcel
                    ),
                    styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<PastOrdersWidgetRevamped?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun items(): List<PastOrderWidgetTileInfo>? = items

    override fun title() = title

    override fun subtitle() = subtitle

    override fun icon() = icon

    override fun action() = action


    /**
     * A null list is not treated as empty: null gives false, and only a present list with zero
     * tiles gives true.
     */
    override fun isEmpty() = items != null && items.isEmpty()

    /**
     * Callers always get a CustomStyling, with all five values null when none came with the
     * widget.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    override fun getLazyLoadData(): LazyLoading? = lazyLoading

    /**
     * When lazyLoading is null, the safe call passes null into isNotNullAndNotEmpty.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

    /**
     * The widget id comes from the lazy-loading reference and is null when lazyLoading is absent.
     */
    override fun widgetId(): String? = lazyLoading?.reference_id

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(icon)
        out.writeParcelable(action, flags)
        // For example, two items are written as 1, 2, then both items in list order.
        if (items == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
        if (eventMeta == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            eventMeta.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        if (disabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        if (lazyLoading == null) out.writeInt(0) else {
            out.writeInt(1)
            lazyLoading?.writeToParcel(out, flags)
        }
        if (styling == null) out.writeInt(0) else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }
}
