/*
 * Parcelable event for a bottom sheet state change, holding the integer state, the half-expanded
 * offset and optional peek and header heights. Each nullable height is written as a presence flag,
 * 0 or 1, followed by the value only when the flag is 1, and createFromParcel reads the fields
 * back in the same order.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetStateChangedEvent(
    val state: Int,
    val halfExpandedSlideOffset: Float,
    val bottomSheetPeekHeight: Int? = null,
    val bottomSheetHeaderHeight: Int? = null
) : TaskEvent {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when both heights are present; one height alone counts as no change.
     */
    fun hasBottomSheetHeightChanges(): Boolean {
        return bottomSheetPeekHeight != null && bottomSheetHeaderHeight != null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(state)
        dest.writeFloat(halfExpandedSlideOffset)

        // Example: peek 120 and header null write state, offset, 1, 120, 0.
        if (bottomSheetPeekHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bottomSheetPeekHeight)
        }

        if (bottomSheetHeaderHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bottomSheetHeaderHeight)
        }
    }

    companion object CREATOR : Parcelable.Creator<BottomSheetStateChangedEvent> {
        override fun createFromParcel(parcel: Parcel): BottomSheetStateChangedEvent {
            return BottomSheetStateChangedEvent(
                parcel.readInt(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BottomSheetStateChangedEvent?> {
            return arrayOfNulls(size)
        }
    }
}
