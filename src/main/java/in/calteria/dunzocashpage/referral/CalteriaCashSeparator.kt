/*
 * Defines a separator widget on the cash page with a colour, a disable flag and a height,
 * parcelled as one string followed by two ints.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable

data class CalteriaCashSeparator(val bgColor: String, val disable: Boolean, val height: Int) :
    CalteriaCashPageWidget, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        // Stored as 1 or 0 and read back as true for any nonzero int; because disable and height
        // are both ints, swapping their reads would not fail but would silently exchange the
        // values.
        parcel.writeInt(if (disable) 1 else 0)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalteriaCashSeparator> {
        const val TYPE = "SEPARATOR"
        override fun createFromParcel(parcel: Parcel): CalteriaCashSeparator {
            return CalteriaCashSeparator(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CalteriaCashSeparator?> {
            return arrayOfNulls(size)
        }
    }
}
