/*
 * Sends a key and a boolean value together as a parcelable screen action. The parcel holds the key
 * string first and then the boolean as an int of 1 or 0.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class DeliveryTypeRequestUpdate(val key: String, val value: Boolean) : ScreenAction(), Parcelable {
    class DeliveryTypeRequestUpdateCreator : Parcelable.Creator<DeliveryTypeRequestUpdate> {
        override fun createFromParcel(parcel: Parcel) =
            parcel.run {
                // Arguments are evaluated left to right, so the string is read before the int,
                // matching the write order. A null string here throws at the !! check.
                DeliveryTypeRequestUpdate(readString()!!, readInt() != 0)
            }

        override fun newArray(size: Int): Array<DeliveryTypeRequestUpdate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeInt(if (value) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryTypeRequestUpdate> = DeliveryTypeRequestUpdateCreator()
    }
}
