/*
 * Holds four optional spacing values and moves them through a Parcel. Each side is written as a
 * presence int followed by its value when present, in left, right, top, bottom order, and
 * createFromParcel reads them back in that same order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class SpacingStruct(val left: Int?, val right: Int?, val top: Int?, val bottom: Int?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SpacingStruct> {
        override fun createFromParcel(parcel: Parcel): SpacingStruct {
            // With top = 8 and the others null, the stream is 0, 0, 1, 8, 0, which reads back as
            // SpacingStruct(null, null, 8, null).
            return SpacingStruct(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpacingStruct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (left == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(left)
        }
        if (right == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(right)
        }
        if (top == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(top)
        }
        if (bottom == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(bottom)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
