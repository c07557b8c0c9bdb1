/*
 * Describes a spacer widget for the home screen, with JSON field names mapped by Moshi annotations
 * and a hand-written Parcelable format. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep: each nullable field is written as a presence int (0 for null, 1 otherwise) followed by
 * its value, in constructor order, and the reader consumes them in that same order. Nested data
 * and styling delegate to their own parcel code inside this stream, so a change to their layout
 * shifts every later field.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SpaceWidget(
    val bgColor: String?,
    val height: Int?,
    @Json(name = "data")
    val data: SeparatorStyleData? = null,
    val startMargin: Int? = 0,
    val endMargin: Int? = 0,
    @Json(name = "disable")
    override val disabled: Boolean?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {

    /**
     * Falls back to a CustomStyling built from five nulls, so callers get an object even when the
     * JSON had no styling.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object CREATOR : Parcelable.Creator<SpaceWidget> {
        override fun createFromParcel(parcel: Parcel): SpaceWidget {
            // Kotlin evaluates arguments left to right, so each presence flag is read before its
            // value; reordering arguments would misalign the stream.
            return SpaceWidget(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else SeparatorStyleData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // Entry count written by writeToParcel, followed by that many key-then-value
                    // string pairs.
                    val list = parcel.readInt()
                    // Entries are read as written; null keys or values pass through unchanged
                    val mp = LinkedHashMap<String?, String?>(list)
                    for (i in 0 until list) {
                        mp[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    (mp as Map<String, String>)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SpaceWidget?> {
            return arrayOfNulls(size)
        }

        const val TYPE = "SEPARATOR"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.run {
            parcel.writeString(bgColor)
            if (height == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(height)
            }
            if (data == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
            if (startMargin == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(startMargin)
            }
            if (endMargin == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(endMargin)
            }
            if (disabled == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // After the presence flag the Boolean becomes 1 or 0, so false is written as 1, 0.
                parcel.writeInt(if (disabled) 1 else 0)
            }
            if (eventMeta == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(eventMeta.size)
                for ((key, value) in eventMeta) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            parcel.writeString(viewTypeForBaseAdapter)
            if (styling == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                styling.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
