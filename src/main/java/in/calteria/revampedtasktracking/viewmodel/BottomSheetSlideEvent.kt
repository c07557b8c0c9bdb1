/*
 * Parcelable event reporting a bottom sheet slide: the current offset and the half-expanded ratio,
 * written and read as two floats.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetSlideEvent(
    val slideOffset: Float,
    val halfExpandedRatio: Float
) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(slideOffset)
        dest.writeFloat(halfExpandedRatio)
    }

    companion object CREATOR : Parcelable.Creator<BottomSheetSlideEvent> {
        /**
         * Reads the floats in the same order writeToParcel wrote them; Kotlin evaluates the
         * arguments left to right, so the first read fills slideOffset.
         */
        override fun createFromParcel(parcel: Parcel): BottomSheetSlideEvent {
            return BottomSheetSlideEvent(
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<BottomSheetSlideEvent?> {
            return arrayOfNulls(size)
        }
    }

}
