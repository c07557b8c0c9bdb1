/*
 * Holds the home-screen offer banner widget: a JSON-mapped list of OfferBannerItem entries with a
 * shared type, event metadata, disabled flag and styling, and makes it Parcelable. writeToParcel
 * embeds each item's own parcel data inline. CREATOR reads the items back by calling
 * OfferBannerItem.CREATOR directly, so the item format is nested inside this one. Reads must
 * mirror writes field for field, with 0/1 markers before the nullable values.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OfferBannerWidget(
    @Json(name = "items")
    val items: List<OfferBannerItem>?,
    @Json(name = "type")
    override val viewTypeForBaseAdapter: String?,
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    companion object {
        const val TYPE = "OFFER_BANNER"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferBannerWidget> {
            override fun createFromParcel(parcel: Parcel): OfferBannerWidget = with(parcel) {
                // Items are read as marker, count, then that many item records back to back with
                // no type tag. A wrong count or a changed item layout misreads every later field.
                val items = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<OfferBannerItem>(size)
                    repeat(size) {
                        list.add(OfferBannerItem.CREATOR.createFromParcel(this))
                    }
                    list
                }
                val viewTypeForBaseAdapter = readString()
                val eventMeta = if (readInt() == 0) null else {
                    val size = readInt()
                    val map = LinkedHashMap<String, String>(size)
                    repeat(size) {
                        map[readString()!!] = readString()!!
                    }
                    map
                }
                // Unlike OfferBannerItem, this class puts eventMeta before disabled; each reader
                // matches only its own writer.
                val disabled = if (readInt() == 0) null else readInt() != 0
                val styling = if (readInt() != 0) CustomStyling.CREATOR.createFromParcel(this) else null
                OfferBannerWidget(items, viewTypeForBaseAdapter, eventMeta, disabled, styling)
            }

            override fun newArray(size: Int): Array<OfferBannerWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Two items are written as 1, 2, then both full item records in list order.
        if (items == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(eventMeta.size)
            eventMeta.forEach { entry ->
                writeString(entry.key)
                writeString(entry.value)
            }
        }
        if (disabled == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(disabled.run { if (this) 1 else 0 })
        }
        if (styling == null) writeInt(0)
        else {
            writeInt(1)
            styling.writeToParcel(this, flags)
        }
    }

    /**
     * Returns an all-null CustomStyling when none is set, the same fallback OfferBannerItem uses.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
