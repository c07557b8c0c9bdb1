/*
 * Describes a spacer widget of a given width that always reports itself as enabled and has no
 * styling of its own. Its hand-written parcel format is the width, then the view type string, then
 * eventMeta. eventMeta is stored as a presence flag, an entry count and key/value pairs, and the
 * creator reads everything back in that same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import java.util.LinkedHashMap

data class VerticalViewPadding(
    val width: Int,
    override var viewTypeForBaseAdapter : String? = "VERTICAL_VIEW_PADDING",
    override val eventMeta: Map<String, String>? = null
) : Parcelable, BaseCalteriaWidget {
    override fun enabled(): Boolean = true
    /**
     * A new CustomStyling with every part null is built on each call.
     */
    override fun styling(): CustomStyling = CustomStyling(
        padding = null,
        margin = null,
        roundedCorners = null,
        background = null,
        border = null
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerticalViewPadding> = VerticalViewPadding.VerticalViewPaddingCreator()
    }
    class VerticalViewPaddingCreator : Parcelable.Creator<VerticalViewPadding> {
        override fun createFromParcel(parcel: Parcel): VerticalViewPadding {
            val width : Int = parcel.readInt()
            val viewTypeForBaseAdapter = parcel.readString()
            // Flag 0 means eventMeta was null; otherwise count pairs follow and are read into a
            // LinkedHashMap in the order they were written.
            val eventMeta : Map<String, String>? = if (parcel.readInt() == 0) null else run {val count = parcel.readInt() ; val result = LinkedHashMap<String?, String?>(count) ; repeat(count) { result.put(parcel.readString(), parcel.readString()) } ; result as Map<String, String>}
            return VerticalViewPadding(width = width, viewTypeForBaseAdapter = viewTypeForBaseAdapter, eventMeta = eventMeta)
        }
        override fun newArray(size: Int): Array<VerticalViewPadding?> = arrayOfNulls(size)
    }

    /**
     * Must stay in step with createFromParcel: width, then view type, then the map.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(width)
        output.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(eventMeta.size)
            repeat(eventMeta.size) { output.writeString(eventMeta.entries.elementAt(it).key) ; output.writeString(eventMeta.entries.elementAt(it).value) }
        }
    }
}
