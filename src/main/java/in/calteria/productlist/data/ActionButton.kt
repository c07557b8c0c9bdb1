/*
 * Makes an optional color string Parcelable by hand: it writes and reads one nullable string, so a
 * null color survives the round trip.
 */
package `in`.calteria.productlist.data

import android.os.Parcel
import android.os.Parcelable

data class ActionButton(val color: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<ActionButton> {
        override fun createFromParcel(parcel: Parcel): ActionButton {
            return ActionButton(parcel.readString())
        }

        override fun newArray(size: Int): Array<ActionButton?> {
            return arrayOfNulls(size)
        }
    }

}
