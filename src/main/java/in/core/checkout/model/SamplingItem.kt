/*
 * Models a sampled item by title and quantity as a HomeScreenWidget that Moshi parses and Android
 * parcels by hand. writeToParcel writes title, quantity, disabled, type, eventMeta and styling in
 * that order. Each of disabled, eventMeta and styling is preceded by a 0 or 1 presence flag.
 * CREATOR reads in the same sequence, so any field added to one method must be added to the other
 * in the same position.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class SamplingItem(
        val title: String,
        val quantity: Int,
        @Json(name = "disable")
        override val disabled: Boolean? = false,
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = "SAMPLING_ITEM",
        override val eventMeta: Map<String, String>? = null,
        override val styling: CustomStyling? = null
): HomeScreenWidget, Parcelable {
    override fun styling(): CustomStyling {
        // Falls back to a CustomStyling built from five nulls, so callers always receive an
        // instance.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(quantity)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After its presence flag, the Boolean is stored as an int, so false is written as 1
            // then 0.
            parcel.writeInt(if (disabled!!) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SamplingItem> {
        override fun createFromParcel(parcel: Parcel): SamplingItem {
            // writeToParcel always writes title as a non-null string, so the !! holds for parcels
            // it produced.
            val title = parcel.readString()!!
            val quantity = parcel.readInt()
            val disablePresent = parcel.readInt()
            val disabled = if (disablePresent == 0) null else parcel.readInt() != 0
            val viewTypeForBaseAdapter = parcel.readString()
            val metaPresent = parcel.readInt()
            val eventMeta: Map<String, String>? = if (metaPresent == 0) null else {
                val size = parcel.readInt()
                // Entries come back as nullable strings in written order and are then cast to the
                // declared map type. A stored count of 0 gives an empty map, not null.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }

            val stylingPresent = parcel.readInt()
            val styling = if (stylingPresent == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)

            return SamplingItem(
                title,
                quantity,
                disabled,
                viewTypeForBaseAdapter,
                eventMeta,
                styling
            )
        }

        override fun newArray(size: Int): Array<SamplingItem?> {
            return arrayOfNulls(size)
        }
    }
}
