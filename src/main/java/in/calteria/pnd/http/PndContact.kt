/*
 * Holds a phone number and an optional name, and passes them between Android components as a
 * Parcelable. The two strings are read back in the order they were written.
 */
package `in`.calteria.pnd.http

import android.os.Parcel
import android.os.Parcelable

data class PndContact(val phoneNo: String, val name: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(phoneNo)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<PndContact> {
        override fun createFromParcel(parcel: Parcel): PndContact {
            val phoneNo = parcel.readString()
            val name = parcel.readString()
            // phoneNo is non-nullable, so a null read throws here. A null name is passed through
            // unchanged.
            return PndContact(phoneNo!!, name)
        }

        override fun newArray(size: Int): Array<PndContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PndContact> = Creator()
    }
}
