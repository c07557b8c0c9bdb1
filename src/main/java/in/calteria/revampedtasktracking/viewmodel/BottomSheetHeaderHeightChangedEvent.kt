/*
 * Parcelable event carrying a half-expanded slide offset, a state int and two optional heights.
 * writeToParcel writes the float, then the int, then each nullable height as a 0/1 presence flag
 * followed by the value only when present. CREATOR reads in exactly that order, so reordering
 * fields on one side misreads everything after them.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

internal data class BottomSheetHeaderHeightChangedEvent(
    val halfExpandedSlideOffset: Float,
    val state: Int,
    val bottomSheetPeekHeight: Int? = null,
    val bottomSheetHeaderHeight: Int? = null
) : TaskEvent {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(halfExpandedSlideOffset)
        out.writeInt(state)
        // Example: with peek height null and header height 120, the writes are 0, then 1 and 120.
        // On reading, the 0 leaves peek null without consuming a value.
        if (bottomSheetPeekHeight == null) out.writeInt(0)
        else out.writeInt(1).also { out.writeInt(bottomSheetPeekHeight) }

        if (bottomSheetHeaderHeight == null) out.writeInt(0)
        else out.writeInt(1).also { out.writeInt(bottomSheetHeaderHeight) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetHeaderHeightChangedEvent> {
            override fun createFromParcel(parcel: Parcel) = BottomSheetHeaderHeightChangedEvent(
                halfExpandedSlideOffset = parcel.readFloat(),
                state = parcel.readInt(),
                bottomSheetPeekHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                bottomSheetHeaderHeight = if (parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<BottomSheetHeaderHeightChangedEvent?>(size)
        }
    }
}
