/*
 * Describes a bubble-collection widget parsed from JSON by Gson or Moshi, and exposes it through
 * the HomeScreenWidget and BubbleWidget interfaces. The annotations map the JSON keys bubble,
 * disable and type onto the Kotlin property names. It can also be parcelled. writeToParcel writes
 * the fields in this order: title, config, item list, disabled flag, event map, view type,
 * styling. CREATOR reads them back in the same order, and it hands each nested BubbleItem,
 * BubbleConfigData and CustomStyling to that type's own creator.
 */
package `in`.calteria.home.http

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import app.home.BubbleWidget

data class BubbleWidgetData(
    val title: String?,
    @SerializedName("bubble")
    @Json(name = "bubble")
    val bubbleConfigData: BubbleConfigData,
    val items: List<BubbleItem>?,
    @SerializedName("disable")
    @Json(name = "disable")
    override val disabled: Boolean?,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    @SerializedName("type")
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable, BubbleWidget {
    /**
     * Ignores the context and returns the parsed config unchanged.
     */
    override fun bubbleConfigData(context: Context): BubbleConfigData {
        return bubbleConfigData
    }

    override fun items(): List<BubbleItem>? {
        return items
    }

    override fun title(): String? {
        return title
    }

    /**
     * Uses the same all-null CustomStyling fallback as BubbleItem, so callers never get null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null,null,null,null)
    }

    companion object {
        const val TYPE = "BUBBLE_COLLECTION"
        const val TRENDING_SEARCH_COLLECTION = "TRENDING_SEARCH_COLLECTIONS"

        @JvmField
        val CREATOR: Parcelable.Creator<BubbleWidgetData> =
            object : Parcelable.Creator<BubbleWidgetData> {
                override fun createFromParcel(parcel: Parcel) =
                    BubbleWidgetData(
                        parcel.readString(),
                        BubbleConfigData.CREATOR.createFromParcel(parcel),
                        parcel.let {
                            // Items are stored as a presence flag, then a count, then each
                            // BubbleItem in its own layout. For two items the stream holds 1, then
                            // 2, then both items. A null list is a single 0.
                            if (it.readInt() == 0) null else {
                                ArrayList<BubbleItem>().apply {
                                    repeat(it.readInt()) {
                                        add(BubbleItem.createFromParcel(parcel))
                                    }
                                }
                            }
                        },
                        parcel.let { if (it.readInt() == 0) null else it.readInt() != 0 },
                        // presence flag, entry count, then key/value pairs
                        parcel.let {
                            if (it.readInt() == 0) null else {
                                val size = it.readInt()
                                LinkedHashMap<String?, String?>(size).apply {
                                    repeat(size) {
                                        put(parcel.readString(), parcel.readString())
                                    }
                                } as Map<String, String>
                            }
                        },
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.let {
                            CustomStyling.CREATOR.createFromParcel(parcel)
                        }
                    )

                override fun newArray(size: Int): Array<BubbleWidgetData?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            // No presence flag is written, because bubbleConfigData is non-null. The reader
            // likewise calls BubbleConfigData's creator unconditionally.
            bubbleConfigData.writeToParcel(out, flags)
            if (items == null) writeInt(0) else {
                writeInt(1)
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // For disabled = true this writes 1 then 1, for false 1 then 0, and for null a lone 0.
            if (disabled == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            }
            // Each map entry is written as a key string followed by a value string, in the map's
            // iteration order.
            if (eventMeta == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
            // writeString accepts null, so the view type needs no separate presence flag.
            writeString(viewTypeForBaseAdapter)
            // Styling is written last, matching its position as the final constructor argument in
            // createFromParcel.
            if (styling == null) writeInt(0) else {
                writeInt(1)
                styling.writeToParcel(out, flags)
            }
        }

    }
}
