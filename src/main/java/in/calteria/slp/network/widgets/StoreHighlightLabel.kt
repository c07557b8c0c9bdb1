/*
 * Widget data holding an image URL, an aspect ratio and optional flag, metadata and styling,
 * serializable with kotlinx and parcelable for Android. writeToParcel and CREATOR must read and
 * write the fields in the same order. Each nullable value except the view type is preceded by an
 * int presence flag, and the reader checks that flag before it reads the value. styling() gives
 * callers non-null styling even when none was set.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import kotlinx.serialization.Serializable

@Serializable
data class StoreHighlightLabel(
    val imageUrl: String,
    val aspectRatio: Float,
    override var disabled: Boolean?,
    override val eventMeta: Map<String, String>? = null,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?,
) : CalteriaWidget {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(imageUrl)
            writeFloat(aspectRatio)
            // Nullable values are prefixed with a presence flag
            val disabledValue = disabled
            if (disabledValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (disabledValue) 1 else 0)
            }
            val eventMetaValue = eventMeta
            if (eventMetaValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The map is written as its entry count followed by alternating key and value
                // strings; the reader rebuilds it in that order.
                writeInt(eventMetaValue.size)
                for ((key, value) in eventMetaValue) {
                    writeString(key)
                    writeString(value)
                }
            }
            // Written without a flag because writeString accepts null and readString returns it.
            writeString(viewTypeForBaseAdapter)
            val stylingValue = styling
            if (stylingValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Styling writes its own fields into this same parcel, so CustomStyling.CREATOR
                // must read them at exactly this position.
                stylingValue.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TYPE = "HIGHLIGHT_LABEL"

        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreHighlightLabel> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                StoreHighlightLabel(
                    readString()!!,
                    readFloat(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        LinkedHashMap<String, String>(size).apply {
                            repeat(size) { put(readString()!!, readString()!!) }
                        }
                    },
                    readString(),
                    if (readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<StoreHighlightLabel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Falls back to a styling built with all five arguments null when none was given.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
