/*
 * Holds a home screen widget's optional event metadata, disabled flag, view type and styling, and
 * converts it to and from an Android Parcel. writeToParcel writes the fields in the order
 * eventMeta, disabled, viewTypeForBaseAdapter, styling, and Creator.createFromParcel reads them
 * back in that same order. Any change to one side must be mirrored on the other, or later fields
 * will be read from the wrong bytes.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class BottomPricingViewWidget(
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
    /**
     * Returns the stored styling, or a new CustomStyling built from five nulls when it is null, so
     * callers never receive null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        val meta = eventMeta
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The entry count goes first so the reader knows how many key and value string pairs
            // to consume.
            out.writeInt(meta.size)
            meta.entries.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        val isDisabled = disabled
        if (isDisabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag the Boolean is written as 1 or 0, so a present false writes
            // 1 and then 0.
            out.writeInt(if (isDisabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        val st = styling
        if (st == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            st.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BottomPricingViewWidget> {
        override fun createFromParcel(parcel: Parcel): BottomPricingViewWidget {
            val eventMeta = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, and a key that
                // appears twice keeps the later value.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            // Reads the presence flag and then the value, and any nonzero value becomes true.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewTypeForBaseAdapter = parcel.readString()
            // This flag is tested for nonzero, which matches the 1 written when styling is
            // present.
            val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
            return BottomPricingViewWidget(
                eventMeta = eventMeta,
                disabled = disabled,
                viewTypeForBaseAdapter = viewTypeForBaseAdapter,
                styling = styling
            )
        }

        override fun newArray(size: Int): Array<BottomPricingViewWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE = "BOTTOM_PRICING_VIEW"
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<BottomPricingViewWidget> = Creator()
    }

}
