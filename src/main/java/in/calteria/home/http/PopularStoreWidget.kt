/*
 * Holds a home-screen carousel widget (icon, title, subtitle, background colour and a list of
 * store items) that Moshi builds from JSON keyed by the @Json names. The same data is exposed to
 * the widget layer through the accessor overrides and can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order, and each
 * nullable field except subType and viewTypeForBaseAdapter is preceded by an int flag that says
 * whether a value follows.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.widgets.popular.interfaces.PopularStoreWidgetInfo
import `in`.calteria.home.widgets.popular.interfaces.PopularStoreWidgetItemInfo

data class PopularStoreWidget(
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "subTitle") val subTitle: String,
    @Json(name = "bgColor") val bgColor: String,
    @Json(name = "subType") val subType: String?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "items") val items: List<PopularStoreWidgetItem>,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget, PopularStoreWidgetInfo {
    override fun icon() = iconUrl
    override fun title() = title
    override fun subtitle() = subTitle
    override fun bgColor() = bgColor
    override fun items(): List<PopularStoreWidgetItemInfo> = items
    /**
     * Callers always get a non-null styling: when none was given, this returns a CustomStyling
     * built from five nulls.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        // Default for viewTypeForBaseAdapter when the constructor is called without a value for
        // it.
        const val TYPE = "LEFT_HEADER_CAROUSEL"
        @JvmField val CREATOR: Parcelable.Creator<PopularStoreWidget> = object : Parcelable.Creator<PopularStoreWidget> {
            // The reads mirror the writes in writeToParcel one for one, so any field added,
            // removed or reordered must change both methods, or later reads will take the wrong
            // bytes.
            override fun createFromParcel(parcel: Parcel) = PopularStoreWidget(
                iconUrl = parcel.readString()!!,
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                bgColor = parcel.readString()!!,
                subType = parcel.readString(),
                disabled = when (parcel.readInt()) { 0 -> null; else -> when (parcel.readInt()) { 0 -> false; else -> true } },
                items = mutableListOf<PopularStoreWidgetItem>().apply {
                    // The count written from items.size sets how many items are read; for a count
                    // of 3, three PopularStoreWidgetItem values are read in turn.
                    repeat(parcel.readInt()) {
                        this += PopularStoreWidgetItem.CREATOR.createFromParcel(parcel)
                    }
                },
                eventMeta = when(parcel.readInt()) {
                    // A flag of 0 gives null; otherwise a pair count follows, then that many key
                    // and value strings.
                    0 -> null; else -> mutableMapOf<String, String>().apply {
                        repeat(parcel.readInt()) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                viewTypeForBaseAdapter = parcel.readString(),
                styling = when (parcel.readInt()) {
                    0 -> null; else -> CustomStyling.CREATOR.createFromParcel(parcel)
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<PopularStoreWidget>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(bgColor)
        parcel.writeString(subType)
        // Writes a presence flag and then the value itself, so null gives [0], false gives [1, 0]
        // and true gives [1, 1].
        parcel.writeInt(when (disabled) { null -> 0; else -> 1 })
        disabled?.run {
            parcel.writeInt(when (this) { false -> 0; else -> 1 })
        }
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(when (eventMeta) { null -> 0; else -> 1 })
        eventMeta?.run {
            parcel.writeInt(size)
            forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // writeString takes a nullable String, so this field needs no presence flag.
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeInt(when (styling) { null -> 0; else -> 1 })
        styling?.run {
            writeToParcel(parcel, flags)
        }
    }
}
