/*
 * Carries a scroller behaviour name with optional selected and unselected colours. It writes them
 * to an Android Parcel in declaration order and restores them in the same order.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable

data class ScrollerData(val behaviour: String, val selectedColor: String?, val unselectedColor: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(behaviour)
        out.writeString(selectedColor)
        out.writeString(unselectedColor)
    }

    class Creator() : Parcelable.Creator<ScrollerData> {
        override fun createFromParcel(parcel: Parcel): ScrollerData {
            // writeToParcel always writes behaviour as non-null, so the !! holds for parcels it
            // produced; a parcel whose first string is null throws a NullPointerException here.
            return ScrollerData(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ScrollerData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrollerData> = Creator()
    }
}
