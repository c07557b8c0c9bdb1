/*
 * Holds a delivery-options home-screen widget that Moshi reads from JSON and that writes itself to
 * an Android Parcel by hand. writeToParcel and DeliveryOptionsCreator must use the same field
 * order: the nested data, the event-meta map, the disabled flag, the styling and then the view
 * type string. Every nullable field is preceded by an int presence flag, 0 for null and 1 for
 * present, so the reader knows whether a value follows.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

@JsonClass(generateAdapter = true)
data class DeliveryOptions(
    @Json(name = "data") val data: DeliveryOptionsData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    override val styling: CustomStyling?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "DELIVERY_OPTIONS",
) : HomeScreenWidget, Parcelable {
    /**
     * Never returns null: when no styling came in, it builds a CustomStyling with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            // After the flag, the entry count and then alternating key and value strings; for
            // example {"a":"b"} is written as 1, 1, "a", "b".
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0, and the reader maps any
            // non-zero value back to true.
            out.writeInt(disabled.compareTo(false))
        }
        if (this.styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
        out.writeString(viewTypeForBaseAdapter)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOptions> = DeliveryOptionsCreator()
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; moving a read on either side
     * shifts every later field.
     */
    class DeliveryOptionsCreator : Parcelable.Creator<DeliveryOptions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(inParcel: Parcel): DeliveryOptions {
            val data = DeliveryOptionsData.CREATOR.createFromParcel(inParcel)
            // This first int is the presence flag, not the size; the real entry count is read
            // next, only when the flag is non-zero.
            val customMapSize = inParcel.readInt()
            val metaMap = if (customMapSize == 0) {
                null
            } else {
                val metaMapSize = inParcel.readInt()
                LinkedHashMap<String?, String?>(metaMapSize).apply {
                    for (item in 0 until metaMapSize) {
                        put(inParcel.readString(), inParcel.readString())
                    }
                }
            }

            // Two ints for a present flag, flag then value; a zero flag yields null and no value
            // int is read.
            val disable = if (inParcel.readInt() == 0) null else inParcel.readInt() != 0
            val styling = if (inParcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(inParcel)
            // viewTypeForBaseAdapter is read as an argument here, after styling, which matches its
            // position as the last field written.
            return DeliveryOptions(
                data = data,
                eventMeta = metaMap as Map<String, String>?,
                disabled = disable,
                styling = styling,
                viewTypeForBaseAdapter = inParcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryOptions?> {
            return arrayOfNulls(size)
        }
    }
}
