/*
 * Holds a bottom sheet header with a required title, an optional subtitle and the common widget
 * fields, and converts it to and from an Android Parcel. The write order is title, subtitle,
 * eventMeta, disabled, styling, viewTypeForBaseAdapter. Unlike BottomPricingViewWidget, the view
 * type comes last here. The Creator reads the fields in exactly this order, so both sides must
 * change together. The enabled, hashKey and type overrides pass straight through to the
 * HomeScreenWidget implementations.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import java.util.LinkedHashMap

data class BottomSheetHeaderWidget(
    val title: SpanText,
    val subtitle: SpanText?,
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    override var viewTypeForBaseAdapter: String?
) : HomeScreenWidget, Parcelable {
    /**
     * Falls back to a new all-null CustomStyling on each call when styling is null, so the result
     * is never null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The title is non-null, so it is written with no presence flag, and the reader calls
        // SpanText.CREATOR on it directly.
        title.writeToParcel(out, flags)
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        val sub = subtitle
        if (sub == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sub.writeToParcel(out, flags)
        }
        val meta = eventMeta
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the pairs so the reader can loop the right number of times.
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
            // The Boolean is stored as 1 or 0 after the presence flag.
            out.writeInt(if (isDisabled) 1 else 0)
        }
        val st = styling
        if (st == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            st.writeToParcel(out, flags)
        }
        // The view type is written after styling, and createFromParcel also reads it last.
        out.writeString(viewTypeForBaseAdapter)
    }

    /**
     * The super<HomeScreenWidget> qualifier selects that interface's implementation, and the
     * result is returned unchanged.
     */
    override fun enabled(): Boolean {
        return super<HomeScreenWidget>.enabled()
    }

    override fun hashKey(): String {
        return super<HomeScreenWidget>.hashKey()
    }

    override fun type(): ComponentType {
        return super<HomeScreenWidget>.type()
    }

    class Creator : Parcelable.Creator<BottomSheetHeaderWidget> {
        override fun createFromParcel(parcel: Parcel): BottomSheetHeaderWidget {
            // Reads in the same order writeToParcel wrote, starting with the title, which has no
            // presence flag.
            val title = SpanText.CREATOR.createFromParcel(parcel)
            val subtitle = if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel)
            val eventMeta = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the written order, and a repeated key keeps the later value.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            // Consumes the presence flag, then the value, and treats any nonzero value as true.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
            // The view type is read last to match its position in writeToParcel.
            val viewTypeForBaseAdapter = parcel.readString()
            return BottomSheetHeaderWidget(
                title = title,
                subtitle = subtitle,
                eventMeta = eventMeta,
                disabled = disabled,
                styling = styling,
                viewTypeForBaseAdapter = viewTypeForBaseAdapter
            )
        }

        override fun newArray(size: Int): Array<BottomSheetHeaderWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE = "BOTTOM_SHEET_HEADER"
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetHeaderWidget> = Creator()
    }

}
