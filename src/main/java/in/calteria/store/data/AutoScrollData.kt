/*
 * Holds whether auto-scrolling is on and an optional frequency, and carries both through a Parcel.
 * The boolean is written as an int, and the nullable frequency follows a presence flag.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable

data class AutoScrollData(val activate: Boolean, val frequency: Long?) : Parcelable {
    /**
     * Mirrors writeToParcel. For example, activate=true with frequency=3000 is read as 1, 1, 3000,
     * while activate=false with frequency=null is read as 0, 0 and no long follows.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            if (parcel.readInt() != 0)
                parcel.readLong()
            else
                null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (activate) 1 else 0)
        frequency?.let {
            parcel.writeInt(1)
            parcel.writeLong(frequency)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoScrollData> {
        override fun createFromParcel(parcel: Parcel): AutoScrollData {
            return AutoScrollData(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AutoScrollData?> {
            return arrayOfNulls(size)
        }
    }
}
