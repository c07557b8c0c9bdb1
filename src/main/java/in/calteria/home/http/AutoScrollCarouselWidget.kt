/*
 * Models a home-screen carousel of banner items that Moshi decodes from JSON, answering most
 * AutoScrollCarouselWidgetInfo queries with fixed values. Styling combines any styling from the
 * payload with a default padding chosen by item count. Parcelable support is written by hand:
 * writeToParcel and CREATOR walk the constructor fields in the same order, with items written as a
 * count followed by each item, and every other non-string field prefixed by a 0/1 presence int.
 * Any change to one side of the parcel format must be mirrored on the other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo

data class AutoScrollCarouselWidget(
    override val items: List<AutoScrollCarouselWidgetItem>,
    override val autoScroll: Boolean?,
    override val aspectRatio: Float?,
    override val scrollFrequency: Int?,
    override val eventMeta: MutableMap<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, AutoScrollCarouselWidgetInfo {

    /**
     * Hands the payload styling and a fallback to AppHelpers.withDefaultPadding; a single item
     * gets 16 for all four spacing values, while zero or two or more items get 0 as the last
     * value.
     */
    override fun styling(): CustomStyling = AppHelpers.withDefaultPadding(
        styling,
        if (items.size == 1) CustomStyling(
            SpacingStruct(16, 16, 16, 16),
            null, null, null, null
        )
        else CustomStyling(
            SpacingStruct(16, 16, 16, 0), null, null, null, null
        )
    )

    /**
     * Comes from the event metadata key widget_hashKey, and is empty when eventMeta is null or
     * lacks that key.
     */
    override val widgetHashkey: String
        get() = eventMeta?.get("widget_hashKey") ?: ""

    //left blank
    override fun widgetId(): String? = null
    override fun enabled(): Boolean = enabled
    override fun title(): String? = null
    override fun subtitle(): String? = null
    /**
     * These fixed answers mean the carousel shows no separator, is never reported empty, always
     * has padding and never lazy loads.
     */
    override fun showSeparator(): Boolean = false
    override fun isEmpty(): Boolean = false
    override fun hasPadding(): Boolean = true
    override val lazyLoadData: LazyLoading? get() = null
    override fun needToLazyLoad(): Boolean = false

    companion object {
        const val TYPE = "BANNER_TYPE_SCROLLABLE"
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoScrollCarouselWidget> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AutoScrollCarouselWidget {
                // Arguments are positional, so their order is the constructor order: items,
                // autoScroll, aspectRatio, scrollFrequency, eventMeta, disabled, view type,
                // styling.
                return AutoScrollCarouselWidget(
                        (0 until parcel.readInt()).map {
                            AutoScrollCarouselWidgetItem.CREATOR.createFromParcel(parcel)
                        },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                        if (parcel.readInt() == 0)
                            null else
                            (0 until parcel.readInt()).associateTo(
                                mutableMapOf<String?, String?>()) {
                                parcel.readString() to parcel.readString()
                            } as MutableMap<String, String>,
                        when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readInt() != 0
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0)
                            null else
                            CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<out AutoScrollCarouselWidget?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        for (entry in items) {
            entry.writeToParcel(dest, flags)
        }
        autoScroll.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this) 1 else 0)
            }
        }
        aspectRatio.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(this)
            }
        }
        scrollFrequency.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
        eventMeta.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(size)
                for (entry in entries) {
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        }
        disabled.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this) 1 else 0)
            }
        }
        dest.writeString(viewTypeForBaseAdapter)
        // Inside apply the receiver is the CustomStyling, so writeToParcel here is the styling's
        // own method, which CustomStyling.CREATOR reads back after the 1 flag.
        styling.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
