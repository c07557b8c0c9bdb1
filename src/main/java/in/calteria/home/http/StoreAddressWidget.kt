/*
 * Holds one home-screen widget showing an image and a list of icon-and-text store details, and
 * carries it between components as a Parcel. writeToParcel and CREATOR.createFromParcel form a
 * pair: each nullable field after the image URL and view type is preceded by an int flag, 0 for
 * null and 1 for present, so both sides must handle fields in the same order. Moshi fills the view
 * type from the JSON key "type", falling back to TYPE.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class StoreAddressWidget(
        val imageUrl: String? = null,
        val merchantInfo: List<StoreDetails>?,
        override val eventMeta: Map<String, String>? = null,
        override val disabled: Boolean? = false,
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = TYPE,
        var removePadding: Boolean?,
        override val styling: CustomStyling? = null): HomeScreenWidget {

    /**
     * Never returns null: with no styling set, a CustomStyling built from five nulls is returned.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // Writes flag, count, then each StoreDetails in list order; two entries give 1, 2, entry
        // one, entry two, while null gives a single 0.
        if (merchantInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchantInfo.size)
            merchantInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Each entry goes as its key string followed by its value string, in the map's iteration
        // order.
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // Booleans go as ints after the flag: false gives 1, 0; true gives 1, 1; null gives 0
        // alone.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        // writeString carries null itself, so no flag precedes this field, matching the plain
        // readString when reading.
        parcel.writeString(viewTypeForBaseAdapter)
        if (removePadding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (removePadding == true) 1 else 0)
        }
        // Styling writes its own fields after the flag, and they are read back through
        // CustomStyling.CREATOR.
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE = "MERCHANT_INFO"
        @JvmField
        val CREATOR = object: Parcelable.Creator<StoreAddressWidget> {
            override fun createFromParcel(parcel: Parcel): StoreAddressWidget {
                val imageUrl = parcel.readString()
                // Each element is read with the Parcelize creator, which consumes exactly what
                // StoreDetails.writeToParcel wrote.
                val merchantInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    ArrayList<StoreDetails>(count).apply {
                        repeat(count) {
                            add(parcelableCreator<StoreDetails>().createFromParcel(parcel))
                        }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val metaMap = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    // LinkedHashMap keeps the written entry order; each put reads key first, then
                    // value.
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                }
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val viewType: String? = parcel.readString()
                val removePadding = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                return StoreAddressWidget(imageUrl, merchantInfo, metaMap, disabled, viewType, removePadding, styling)
            }

            override fun newArray(size: Int): Array<StoreAddressWidget?> {
                return Array(size) { null }
            }
        }

        fun applyCustomStyling(widget: StoreAddressWidget, customStyling: CustomStyling): StoreAddressWidget {
            // Returns a new widget with only styling replaced; the widget passed in keeps its old
            // styling.
            return widget.copy(styling = customStyling)
        }
    }

    @Parcelize
    data class StoreDetails(val icon: String?, val text: String?): Parcelable
}
