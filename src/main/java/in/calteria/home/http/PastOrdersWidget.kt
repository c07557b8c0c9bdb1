/*
 * Models a past-orders home-screen widget that Moshi fills from JSON and that Android passes
 * between components as a Parcelable. Getters from PastOrderWidgetInfo return the fields, with
 * defaults where a field is null. writeToParcel and CREATOR.createFromParcel share one
 * hand-written field order. A 0/1 presence flag comes before items, disabled, eventMeta and
 * styling, so both sides must change together.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetInfo
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo

data class PastOrdersWidget(
    val title: String,
    val subtitle: String,
    val icon: String,
    val action: HomeScreenAction?,
    val items: List<PastOrderWidgetItem>?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?,
) : HomeScreenWidget, PastOrderWidgetInfo {

    override fun title(): String {
        return title
    }

    override fun subtitle(): String {
        return subtitle
    }

    override fun widgetId(): String? {
        return null
    }

    override fun icon(): String {
        return icon
    }

    override fun action(): HomeScreenAction? {
        return action
    }

    override fun getLazyLoadData(): LazyLoading? {
        return null
    }

    override fun needToLazyLoad(): Boolean {
        return false
    }

    /**
     * Returns false even when items is null or empty.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    /**
     * Maps a null list to an empty one. Returning List<PastOrderWidgetItem> as
     * List<PastOrderWidgetTileInfo> only compiles because PastOrderWidgetItem is a
     * PastOrderWidgetTileInfo.
     */
    override fun items(): List<PastOrderWidgetTileInfo> {
        return items ?: emptyList()
    }

    override fun styling(): CustomStyling {
        // Builds a CustomStyling with all five arguments null as a fallback, so callers never see
        // null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format that createFromParcel reads back. Reordering, adding
     * or dropping a field on one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(subtitle)
        writeString(icon)
        writeParcelable(action, flags)
        // A flag of 0 means null. Otherwise the flag is 1, then the size, then each item's own
        // data: two items write 1, 2, item one, item two. An empty list writes 1, 0, so it stays
        // distinct from null.
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(items.size)
            for (i in items) {
                i.writeToParcel(dest, flags)
            }
        }
        if (disabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Stores the boolean as an int after the flag, so false writes 1 then 0.
            writeInt(if (disabled) 1 else 0)
        }
        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                writeString(key)
                writeString(value)
            }
        }
        writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            writeInt(0)
        } else {
            writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val TYPE = "PAST_ORDERS"

        @JvmField
        val CREATOR: Parcelable.Creator<PastOrdersWidget> =
            object : Parcelable.Creator<PastOrdersWidget> {
                override fun createFromParcel(source: Parcel): PastOrdersWidget =
                    PastOrdersWidget(
                        title = source.readString()!!,
                        subtitle = source.readString()!!,
                        icon = source.readString()!!,
                        action = source.readParcelable(PastOrdersWidget::class.java.classLoader),
                        items = source.run {
                            // Each item is read through PastOrderWidgetItem.CREATOR. This consumes
                            // bytes in the same sequence that the item's writeToParcel produced.
                            when (readInt()) {
                                0 -> null
                                else -> {
                                    val size = readInt()
                                    ArrayList<PastOrderWidgetItem>(size).also { list ->
                                        repeat(size) {
                                            list.add(PastOrderWidgetItem.CREATOR.createFromParcel(source))
                                        }
                                    }
                                }
                            }

                        },
                        disabled = source.run {
                            when (readInt()) {
                                0 -> null
                                else -> readInt() != 0
                            }
                        },
                        eventMeta = source.run {
                            when (readInt()) {
                                0 -> null
                                else -> {
                                    val size = readInt()
                                    // Builds the map with nullable types, then casts it.
                                    // LinkedHashMap keeps the written entry order.
                                    @Suppress("UNCHECKED_CAST")
                                    (LinkedHashMap<String?, String?>(size).also { map ->
                                        repeat(size) {
                                            map.put(readString(), readString())
                                        }
                                    } as Map<String, String>)
                                }
                            }
                        },
                        viewTypeForBaseAdapter = source.readString(),
                        styling = when (source.readInt()) {
                            0 -> null
                            else -> CustomStyling.CREATOR.createFromParcel(source)
                        }
                    )

                // Parcelable.Creator requires this for unmarshalling arrays; every slot starts
                // null.
                override fun newArray(size: Int): Array<PastOrdersWidget?> = arrayOfNulls(size)
            }
    }
}
